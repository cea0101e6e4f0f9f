/*
 * Declares one Retrofit post that marks a referral code as broken, with both campaign and code ids
 * in the URL path.
 */
package app.network.api;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.POST;

public interface ReferralApi {
    @POST("referral-campaign/{referral_campaign_id}/referral-code/{referral_code_id}/mark-as-broken")
    @Headers({"Pepper-JSON-Format: message=with_code"})
    Call<Void> markReferralCodeAsBroken(@Path("referral_campaign_id") long j, @Path("referral_code_id") long j2);
}
