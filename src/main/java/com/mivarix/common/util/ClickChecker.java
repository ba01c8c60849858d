package com.mivarix.common.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.mivarix.common.log.WoLog;

/**
 * Description: 防重复点击工具类
 */

public class ClickChecker {
  /**
   * These fields are shared by every overload and every view. A click on a different view id
   * starts a new window.
   */
  private static long lastClickTime;
  private static int lastClickViewId;

  /**
   * desc: 防重复点击检测
   *
   * @param viewId view id
   * @param pagecode 页面code
   * @param model 对应模块code
   * @param operate 操作类型
   * @param contentId 本模块id
   * @param context context
   * @return true or false
   */
  public static boolean checkClick(@NonNull Context context,
      @NonNull int viewId,
      @NonNull String pagecode, @NonNull String model,
      @NonNull String operate, String gatePagecode, String contentId,String cardid) {

    // Returns true, meaning a duplicate, when the same view id is clicked again within 500 ms. A
    // rejected click does not refresh the timestamp, so the window counts from the last accepted
    // click. Statistics are uploaded only for accepted clicks.
    long time = System.currentTimeMillis();
    if (lastClickViewId == viewId) {
      if ((time - lastClickTime) < 500) {
        return true;
      }
    }
    lastClickTime = time;
    lastClickViewId = viewId;
    WoLog.upLoadStatc(context, pagecode, model, operate,gatePagecode, contentId,cardid, null);

    return false;
  }

  /**
   * desc: 防重复点击检测
   *
   * @param viewId view id
   * @param pagecode 页面code
   * @param model 对应模块code
   * @param operate 操作类型
   * @param contentId 本模块id
   * @param context context
   * @return true or false
   */
  public static boolean checkClick(@NonNull Context context,
                                   @NonNull int viewId,
                                   @NonNull String pagecode, @NonNull String model,
                                   @NonNull String operate, String contentId,String cardid) {

    long time = System.currentTimeMillis();
    if (lastClickViewId == viewId) {
      if ((time - lastClickTime) < 500) {
        return true;
      }
    }
    lastClickTime = time;
    lastClickViewId = viewId;
    // This overload passes null as the gate page code.
    WoLog.upLoadStatc(context, pagecode, model, operate,null, contentId,cardid, null);

    return false;
  }

  /**
   * desc: 防重复点击检测
   *
   * @param viewId view id
   * @return true or false
   */
  public static boolean checkClick(@NonNull int viewId) {

    // Same 500 ms rule, without uploading statistics.
    long time = System.currentTimeMillis();
    if (lastClickViewId == viewId) {
      if ((time - lastClickTime) < 500) {
        return true;
      }
    }
    lastClickTime = time;
    lastClickViewId = viewId;

    return false;
  }
}
