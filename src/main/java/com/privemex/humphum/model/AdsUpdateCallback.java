package com.privemex.humphum.model;

import a8.b0_2;
import a8.b_2;
import a8.d_2;

import api.UserResponse;

/**
 * Success and failure are both ignored, so callers never see a result.
 */
public final class AdsUpdateCallback implements d_2<UserResponse> {
    @Override
    public final void a(b_2<UserResponse> call, b0_2<UserResponse> response) {
    }

    @Override
    public final void b(b_2<UserResponse> call, Throwable throwable) {
    }
}
