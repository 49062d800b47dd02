/*
 * Gson target for the paged-list reply; Gson fills msg and code, but only data has accessors.
 */
package mysf.ztbr.tongz.sanitation.uploaded.data;

import java.io.Serializable;

public class UploadedResponse implements Serializable{

    private UploadedData data;
    private String msg;
    private int code;

   public UploadedData getUploadedData(){
      return data;
   }

    public void setUploadedData(UploadedData uploadedData){
        this.data=uploadedData;
    }
}
