package com.drarovel.all_in_one.multiService.baseClass;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.ViewPumpAppCompatDelegate;

import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dev.b3nedikt.restring.Restring;

import java.util.Locale;

/**
 * Base of the app's screens. Like the splash, each applies the stored language and lets Restring
 * wrap its context; its views are inflated through ViewPump, so the application's Reword
 * interceptor shows the downloaded strings.
 */
public class BaseActivity extends AppCompatActivity {

    private AppCompatDelegate appCompatDelegate;

    @Override
    protected void attachBaseContext(Context base) {
        final Locale locale = new Locale(""+new SessionManager(base).getLanguage());
        Locale.setDefault(locale);
        final Configuration config = new Configuration();
        config.locale = locale;
        base.getResources().updateConfiguration(config, base.getResources().getDisplayMetrics());

        super.attachBaseContext(Restring.wrapContext(base));
    }

    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        if (appCompatDelegate == null) {
            appCompatDelegate = new ViewPumpAppCompatDelegate(super.getDelegate(), this);
        }
        return appCompatDelegate;
    }
}
