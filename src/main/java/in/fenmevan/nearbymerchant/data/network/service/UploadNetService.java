package in.fenmevan.nearbymerchant.data.network.service;

import in.fenmevan.nearbymerchant.data.entity.QiNiuTokenInfo;
import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Tokens of the image uploads to the Qiniu cloud.
 */
public interface UploadNetService {
    /**
     * A one-time upload token of the bucket, the key the file is stored under and the URL it is
     * then served at. Asks for no session.
     *
     * @param bucket the bucket's tag
     * @param userId the user the image belongs to
     */
    @GET("/util/v1/qiniu_token")
    ResponseDataWrapper<QiNiuTokenInfo> getQiNiuTokenWithoutSession(@Query("bucket") String bucket,
                                                                    @Query("userid") String userId);
}
