/*
 * Update reply: status code, message and data, preset to an empty object.
 */
package mysf.ztbr.tongz.sanitation.login;

import java.io.Serializable;

public class UpdateResponse implements Serializable {
    public UpdateData data=new UpdateData();
    public  int code;
    public  String msg;
}
