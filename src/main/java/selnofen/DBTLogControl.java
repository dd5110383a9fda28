/*
 * Forwards a tag and message to the android.util.Log method of the same level, but only while
 * isShowLog is true.
 */
package selnofen;

import android.util.Log;

public class DBTLogControl {

    /**
     * Starts false, so every call is dropped until code in this package sets it.
     */
    static boolean isShowLog=false;


    public static void d(String tag,String mesage){
        if(isShowLog)Log.d(tag,mesage);
    }
    public static void i(String tag,String mesage){

        if(isShowLog)Log.i(tag,mesage);

    }
    public static void v(String tag,String mesage){
        if(isShowLog  )Log.v(tag,mesage);

    }
    public static void e(String tag,String mesage){
        if(isShowLog )Log.e(tag, mesage);

    }
    public static void w(String tag,String mesage){
        if(isShowLog)Log.w(tag, mesage);
    }
}
