/*
 * Data part of the update reply: notes, version code and name, URL, package name.
 */
package mysf.ztbr.tongz.sanitation.login;

import java.io.Serializable;

public class UpdateData implements Serializable{
    public  String updateMessage;
    public  int newVersionCode;
    public  String url;
    public  String newVersionName;

    public  String appName;
}
