package mysf.ztbr.tongz.sanitation.returnpic.present;

public interface IGetReturnPicPresent {
    /**
     * Starts a return-picture request for the setting group and mpatid. The view receives the
     * outcome.
     */
    void getReturnPicDataRequest(int mSettingGroup, String mpatid);
}
