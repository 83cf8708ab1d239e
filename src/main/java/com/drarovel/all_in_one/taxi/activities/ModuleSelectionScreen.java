package com.drarovel.all_in_one.taxi.activities;

import android.os.Bundle;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.Holder_Navigation;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.NewMainActivity;
import com.drarovel.all_in_one.taxi.holders.HolderModule;
import com.sam.placer.PlaceHolderView;

/**
 * Shown after sign-up when the app has several segments: one tile per segment opens its home
 * screen; the drawer holds the navigation items.
 */
public class ModuleSelectionScreen extends BaseActivity {
    private SessionManager sessionManager;
    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_selection);
        sessionManager = new SessionManager(this);
        drawerLayout = findViewById(R.id.drawer_layout);
        PlaceHolderView modules = findViewById(R.id.module_placeholder);
        PlaceHolderView navigation = findViewById(R.id.nav_placeholder);
        modules.setLayoutManager(new GridLayoutManager(this, 2));
        try {
            for (int i = 0; i < sessionManager.getAppConfig().getData().getSegments().size(); i++) {
                modules.addView(new HolderModule(this, sessionManager.getAppConfig().getData().getSegments().get(i)));
            }
            for (int i = 0; i < sessionManager.getAppConfig().getData().getNavigation_drawer().size(); i++) {
                navigation.addView(new Holder_Navigation(this, sessionManager, i, this));
            }
        } catch (Exception e) {
            DrarovelLog.logE("ModuleSelectionScreen", "No segments in the configuration " + e.getMessage());
        }
        findViewById(R.id.menu_btn).setOnClickListener(v -> drawerLayout.openDrawer(Gravity.LEFT));
    }

    public void onNavigationMenuClick(String itemName) {
        drawerLayout.closeDrawers();
        NewMainActivity.openNavigationItem(this, itemName, "");
    }
}
