/*
 * Single callback through which a chosen CheckData record is passed on to another component.
 */
package mysf.ztbr.tongz.sanitation.check;

import mysf.ztbr.tongz.sanitation.check.data.CheckData;

public interface IMainMenuCheckFragmentListener {
    /**
     * 把选中的平台数据传递给检查主界面，显示出来
     * @param checkData
     */
    void checkData2CheckFragment(CheckData checkData);
}
