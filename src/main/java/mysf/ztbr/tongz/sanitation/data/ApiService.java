/*
 * Declares the Retrofit endpoints. fetchCases takes the aim group as a query parameter and returns
 * checked case types wrapped in a Result.
 */
package mysf.ztbr.tongz.sanitation.data;

import java.util.List;

import mysf.ztbr.tongz.sanitation.data.model.CaseType;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * RetrofitService compares each request's joined path segments with this relative path, and
     * sends it without the Authorization header.
     */
    String LOGIN_PATH = "v1/login/";

    @GET("v1/record/checked_cases_types/")
    Call<Result<List<CaseType>>> fetchCases(@Query("aim_group")int aimGroup);
}
