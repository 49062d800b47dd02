/*
 * Pair of public strings for a content text and its date, both set together by the constructor.
 */
package mysf.ztbr.tongz.sanitation.bean;

public class TuiHuiBean {
   public String tuiHuiContent;
   public String tuiHuiDate;

    public TuiHuiBean(String tuiHuiContent, String tuiHuiDate) {
        this.tuiHuiContent = tuiHuiContent;
        this.tuiHuiDate = tuiHuiDate;
    }
}
