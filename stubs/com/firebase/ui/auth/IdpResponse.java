package com.firebase.ui.auth;

import android.content.Intent;

/**
 * Stand-in for FirebaseUI's sign-in result: the email KickoffActivity returned.
 */
public class IdpResponse {
    private final String email;

    private IdpResponse(String email) {
        this.email = email;
    }

    /**
     * Null when sign-in gave no result, as after a cancel.
     */
    public static IdpResponse fromResultIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(KickoffActivity.EXTRA_EMAIL);
        return email == null ? null : new IdpResponse(email);
    }

    public String getEmail() {
        return email;
    }
}
