/*
 * Base activity that installs a Toolbar with id R.id.toolbar as the support action bar and maps
 * the toolbar's Up button to Back handling. Which constructor builds the activity fixes variant:
 * without arguments it sets its own content view from layoutResource and applies the full system
 * bar color set, while with a content layout id the layout is passed to the BaseActivity
 * constructor and the shorter applySystemBarColors call is used. Subclasses may override
 * layoutResource, but any layout used must contain that toolbar.
 */
package app.header

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import base.BaseActivity
import app.display.ColorAttribute
import app.window.SystemBars
import com.tippingcanoe.hukd.R

public abstract class ToolbarActivity : BaseActivity {
    
    public open lateinit var toolbar: Toolbar
    
    // 0 when created without arguments, 1 when created with a content layout id
    public val variant: Int
    
    public constructor() : super() {
        this.variant = 0
    }
    
    public constructor(contentLayoutId: Int) : super(contentLayoutId) {
        this.variant = 1
    }
    
    public open val layoutResource: Int
        get() = R.layout.activity_toolbar
    
    override fun onCreate(bundle: Bundle?) {
        when (this.variant) {
            0 -> {
                super.onCreate(bundle)
                // The layout must be set before findViewById, and overriding layoutResource
                // changes which layout is searched for the toolbar.
                this.setContentView(this.layoutResource)
                SystemBars.applySystemBarColors(
    this.getWindow(),
    this,
    false,
    !SystemBars.isNightMode(this),
    ColorAttribute(R.attr.colorSurface),
    ColorAttribute(R.attr.colorPrimary),
    R.style.Theme_Pepper
  )
                // A layout without the toolbar fails here with a descriptive RuntimeException; the
                // variant 1 branch instead fails at the non-null assignment of findViewById.
                this.toolbar = this.findViewById<Toolbar>(R.id.toolbar) ?: throw RuntimeException(
    "Your content must have a androidx.appcompat.widget.Toolbar whose id attribute is 'R.id.toolbar'"
  )
                this.setSupportActionBar(this.toolbar)
            }
            else -> {
                super.onCreate(bundle)
                val window = this.getWindow()
                SystemBars.applySystemBarColors(window, this)
                val view: View = this.findViewById(R.id.toolbar)
                this.toolbar = view as Toolbar
                this.setSupportActionBar(this.toolbar)
            }
        }
    }
    
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (this.variant) {
            // Variant 0 sends Up through the OnBackPressedDispatcher so registered back callbacks
            // run; variant 1 calls the activity's onBackPressed.
            0 -> if (menuItem.getItemId() == android.R.id.home) {
                this.onBackPressedDispatcher.onBackPressed()
                true
            } else {
                super.onOptionsItemSelected(menuItem)
            }
            else -> if (menuItem.getItemId() == android.R.id.home) {
                this.onBackPressed()
                true
            } else {
                super.onOptionsItemSelected(menuItem)
            }
        }
    }
}
