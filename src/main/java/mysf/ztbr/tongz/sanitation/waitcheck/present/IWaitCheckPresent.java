/*
 * Declares the request for one page of wait-check data, selected by a page string.
 */
package mysf.ztbr.tongz.sanitation.waitcheck.present;

public interface IWaitCheckPresent {
    void getWaitCheckDataRequest(String page);
}
