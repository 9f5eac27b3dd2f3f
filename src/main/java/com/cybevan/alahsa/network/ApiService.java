/*
 * Retrofit declaration of the remote query and news endpoints: each method sends a
 * form-url-encoded POST whose @Field names become the form keys, and its path is resolved against
 * the base URL set in RetrofitClient. Every call returns the raw ResponseBody rather than a
 * converted object, and AppUtils' parse methods pull the JSON out of the XML string element in
 * that body. All arguments, page numbers and sizes included, are passed as strings and sent as
 * their text.
 */
package com.cybevan.alahsa.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {
    @FormUrlEncoded
    @POST("QueriesServices.asmx/GetHelthCertIDNUM")
    Call<ResponseBody> getHealthCertByIdNum(@Field("IDNUM") String idNum);

    @FormUrlEncoded @POST("QueriesServices.asmx/GetHelthCertRequestsByREQNO")
    Call<ResponseBody> getHealthCertByReqNo(@Field("REQNO") String reqNo);

    @FormUrlEncoded @POST("QueriesServices.asmx/GetInvestMentContract")
    Call<ResponseBody> getInvestmentContract(@Field("ContractID") String contractId);

    @FormUrlEncoded @POST("QueriesServices.asmx/getSuspendedUser")
    Call<ResponseBody> getSuspendedUser(@Field("idNum") String idNum);

    /**
     * Sends both CARDNO and VIOLATION as form fields in a single request.
     */
    @FormUrlEncoded @POST("QueriesServices.asmx/GetViolation")
    Call<ResponseBody> getViolation(@Field("CARDNO") String cardNo, @Field("VIOLATION") String violation);

    @FormUrlEncoded @POST("QueriesServices.asmx/GetEhala")
    Call<ResponseBody> getEhala(@Field("PAYORDR") String payOrder);

    @FormUrlEncoded @POST("News.asmx/GetAllNewsPaging")
    Call<ResponseBody> getNewsPaging(@Field("categ") String categ,@Field("type") String type, @Field("pageIndex") String pageIndex, @Field("pageSize") String pageSize);

    /**
     * The date range, name and category filters travel in the same form as the paging pair.
     */
    @FormUrlEncoded @POST("QueriesServices.asmx/GetObituary")
    Call<ResponseBody> getObituary(@Field("dateBegin") String dateBegin, @Field("dateEnd") String dateEnd, @Field("name") String name, @Field("catNum") String catNum, @Field("pageIndex") String pageIndex, @Field("pageSize") String pageSize);

    @FormUrlEncoded @POST("QueriesServices.asmx/GetHealthCertCenters")
    Call<ResponseBody> getHealthCertCenters(@Field("municipalPlace") String municipalPlace , @Field("pageIndex") String pageIndex, @Field("pageSize") String pageSize);

    @FormUrlEncoded @POST("QueriesServices.asmx/GetDocData")
    Call<ResponseBody> getDocData(@Field("DOCNOParam") String docNOParam, @Field("Number") String number);

    @FormUrlEncoded @POST("QueriesServices.asmx/GetComplaint")
    Call<ResponseBody> getComplaint(@Field("CALLNO") String callNo);
}
