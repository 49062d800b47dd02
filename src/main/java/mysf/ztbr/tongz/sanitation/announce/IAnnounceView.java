/*
 * Callbacks a screen implements so a presenter can show or dismiss a loading dialog and deliver
 * announcement results.
 */
package mysf.ztbr.tongz.sanitation.announce;

import java.util.List;

import mysf.ztbr.tongz.sanitation.announce.data.AnnounceData;

public interface IAnnounceView {
    void showRequestDialog();

    void disRequestDialog();

    void onAnnounceSuccess(List<AnnounceData> list);

    void onAnnounceFailure(String message);
}
