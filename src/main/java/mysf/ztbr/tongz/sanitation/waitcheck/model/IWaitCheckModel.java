package mysf.ztbr.tongz.sanitation.waitcheck.model;

public interface IWaitCheckModel {

   /**
    * Fetches the pending-check list from the given URL and reports through the listener.
    */
   void getWaitCheckDataRequest(String urlWaitCheck, WaitCheckModelImpl.IOnGetWaitCheckListener listener);
}
