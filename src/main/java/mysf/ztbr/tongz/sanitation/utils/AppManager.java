/*
 * Lazily created singleton that keeps a stack of open activities. Activities can be finished and
 * dropped by class, from the top, or all at once.
 */
package mysf.ztbr.tongz.sanitation.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈的管理
 */
public class AppManager {
    private static AppManager mAppManager;

    private AppManager(){}

    public static AppManager getInstance(){
        if(mAppManager == null){
            synchronized (AppManager.class){
                if(mAppManager==null){
                    mAppManager=new AppManager();
                }
            }
        }
        return mAppManager;
    }

    /**
     * Only non-null activities enter the stack, because addActivity skips null.
     */
    private Stack<Activity> mActivitys = new Stack<>();

    public void addActivity(Activity activity){
       if(activity!=null){
           mActivitys.add(activity);
       }
    }

    public void removeActivity(Activity activity){
         for(int i=mActivitys.size()-1;i>=0;i--){
             // Matches by class, not identity, so every stacked instance of that type is finished.
             // Walking from the end keeps indices valid while removing.
             if(mActivitys.get(i).getClass().equals(activity.getClass())){
                 mActivitys.get(i).finish();
                 mActivitys.remove(i);
             }
         }
    }

    /**
     * 删除当前Activity (栈顶Activity)
     */
    public void removeCurrentActivity(){
        // lastElement throws NoSuchElementException when the stack is empty.
        Activity activity = mActivitys.lastElement();
        activity.finish();
        mActivitys.remove(activity);
    }

    public void removeAll(){
        // Finishes from the top down, leaving the stack empty.
        for(int i=mActivitys.size()-1;i>=0;i--){
            mActivitys.get(i).finish();
            mActivitys.remove(i);
        }
    }

    public int getSize() {
        return mActivitys.size();
    }
}
