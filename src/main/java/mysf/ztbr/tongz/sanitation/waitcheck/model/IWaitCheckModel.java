package mysf.ztbr.tongz.sanitation.waitcheck.model;

public interface IWaitCheckModel {

   /**
    * Fetches the given page of the pending-check list and reports through the listener.
    */
   void getWaitCheckDataRequest(String page, WaitCheckModelImpl.IOnGetWaitCheckListener listener);
}
