/*
 * Retrofit callback for the ads update request; the response and any failure both end here and are
 * ignored.
 */
package com.privemex.humphum.model;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import api.UserResponse;

public final class AdsUpdateCallback implements Callback<UserResponse> {
    @Override
    public final void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
    }

    @Override
    public final void onFailure(Call<UserResponse> call, Throwable throwable) {
    }
}
