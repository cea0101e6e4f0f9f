/*
 * Supplies the tab layout resource and looks up the app bar and tab views during creation. It
 * throws a RuntimeException when either id is missing, so subclasses can use both fields right
 * after super.onCreate returns.
 */
package app.header;

import android.os.Bundle;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tippingcanoe.hukd.R;

/**
 * A {@link ToolbarActivity} whose content provides an {@link AppBarLayout} and a {@link TabLayout}.
 */
public abstract class AppBarTabActivity extends ToolbarActivity {

    public AppBarLayout appBarLayout;
    public TabLayout tabLayout;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_tab_layout;
    }

    public final void setupAppBar(Bundle savedInstanceState) {
        // The parent's creation runs here rather than in onCreate, so the lookups below run only
        // after it finishes; onCreate reaches it only through this call.
        super.onCreate(savedInstanceState);
        if ((appBarLayout = findViewById(R.id.appbar_layout)) == null) {
            throw new RuntimeException("Your content must have a " + AppBarLayout.class.getName() +
                    " whose id attribute is 'R.id.appbar_layout'");
        }
        if (savedInstanceState != null) {
            appBarLayout.setExpanded(true, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setupAppBar(savedInstanceState);
        if ((tabLayout = findViewById(R.id.tab_layout)) == null) {
            throw new RuntimeException("Your content must have a " + TabLayout.class.getName() +
                    " whose id attribute is 'R.id.tab_layout'");
        }
    }

}
