package android.changker.com.commoncomponent.network;

import android.changker.com.commoncomponent.bean.CategoryContentListResult;
import android.changker.com.commoncomponent.bean.Categorys;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Category endpoints, read into the new app's beans; the paths are the same as the older app's
 * ISongBoardService.
 */
public interface ISongBoardService {
    @FormUrlEncoded
    @POST("home/categorys.do")
    Observable<Categorys> getAllCategorys(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("home/categorycontentlist.do")
    Observable<CategoryContentListResult> getCategorysContentList(@FieldMap Map<String, String> map);
}
