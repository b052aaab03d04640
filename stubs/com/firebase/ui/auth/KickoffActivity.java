package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for FirebaseUI's sign-in screen: the user enters an email and signs in with it, or
 * cancels. The result goes back to the activity that started it.
 */
public class KickoffActivity extends Activity {
    public static final String ACTION_SIGN_IN = "com.firebase.ui.auth.SIGN_IN";
    public static final String EXTRA_EMAIL = "email";

    public EditText email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        email = new EditText(this);
        email.setHint("Email");
        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_EMAIL, email.getText().toString()));
            finish();
        });
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        layout.addView(email);
        layout.addView(signIn);
        layout.addView(cancel);
        setContentView(layout);
    }
}
