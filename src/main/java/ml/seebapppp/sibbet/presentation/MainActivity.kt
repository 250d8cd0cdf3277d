/*
 * Hosts a web page in a WebView and surrounds it with a native header, a right-side drawer menu
 * and screens for loading, update, error and offline states. On a first start it shows the loading
 * layout and tries up to five LiveData config sources in turn until one succeeds. The result is
 * kept in the shared companion field infoModel, and every page load and link opening checks it
 * through isInfoLoaded. A successful config either shows the update layout, when its version
 * number is above 6, or builds the drawer menu from it and loads its url. NetworkChangeReceiver is
 * registered in onResume and removed in onPause, and it sets the offline flag that loadPage and
 * onBackPressed check.
 */
package ml.seebapppp.sibbet.presentation

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.Window
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import ml.seebapppp.sibbet.R
import app.notification.data.InfoRepositoryImpl
import app.notification.data.NotificationDataSource
import app.notification.data.Result
import app.notification.data.Result.Failure
import app.notification.data.Result.Success
import ml.seebapppp.sibbet.models.InfoModelResponse
import ml.seebapppp.sibbet.models.NewNotification
import ml.seebapppp.sibbet.models.UserLogin
import app.drawer.menu.BaseMenuItem
import ml.seebapppp.sibbet.presentation.treemenu.DrawerMenuLayout
import app.drawer.menu.ExpandableMenu
import app.drawer.menu.MenuItemClickListener
import app.drawer.menu.SimpleMenuItem
import app.model.AppCategory as Category
import app.model.AppGroup as Group
import ml.seebapppp.sibbet.receiver.NetworkChangeReceiver
import ml.seebapppp.sibbet.utils.bind
import ml.seebapppp.sibbet.utils.setVisible
import app.main.info.FileChooserClient
import app.main.info.InfoWebViewClient
import app.main.info.NewNotificationTask
import app.main.info.ApkDownloadPermissionListener
import app.main.info.infoOneCoroutine
import app.main.info.infoTwoCoroutine
import app.main.info.infoThreeCoroutine
import app.main.info.infoFourCoroutine
import app.main.info.infoFiveCoroutine
import com.karumi.dexter.Dexter
import android.Manifest

/**
 * Implements both listener interfaces so network changes and drawer menu clicks call straight into
 * this activity.
 */
class MainActivity : AppCompatActivity(), NetworkChangeReceiver.Listener, DrawerMenuLayout.Listener {

    /**
     * Set by onNetworkStateChanged; while true, loadPage shows a toast instead of loading, and
     * back navigation inside the page is refused.
     */
    var offline: Boolean = false
    /**
     * Only read here, by onBackPressed, to tell whether the page differs from the config home url;
     * null there leads straight to the exit dialog.
     */
    var currentUrl: String? = null
    /**
     * Kept so the indefinite offline bar can be dismissed when the connection returns.
     */
    private var snackbar: Snackbar? = null

    /**
     * onActivityResult reads a picked file only when the result carries this request code.
     */
    @JvmField val fileChooserRequestCode = 1
    /**
     * Pending WebView upload callback; onActivityResult answers it once and then clears it.
     */
    @JvmField var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Used as the upload result when the chooser returns no intent.
     */
    var cameraImagePath: String? = null
    /**
     * onStart checks this store's notification count to clear the new-notification flag when it is
     * empty.
     */
    val notificationStore: NotificationDataSource = InfoRepositoryImpl()
    /**
     * Registered in onResume and unregistered in onPause, so it only reports while the activity is
     * in the foreground.
     */
    private val connectivityReceiver = NetworkChangeReceiver()

    /**
     * Each lazy lookup runs findViewById on first access and caches the result, so none of these
     * may be touched before setContentView in onCreate.
     */
    private val webPageLazy by lazy { findViewById<WebView>(R.id.view_web_page) }
    private val layoutBodyLazy by lazy { findViewById<ConstraintLayout>(R.id.layout_body) }
    private val headerBodyLazy by lazy { findViewById<ConstraintLayout>(R.id.header_body) }
    private val logoImageLazy by lazy { findViewById<ImageView>(R.id.img_logo) }
    private val versionTextLazy by lazy { findViewById<TextView>(R.id.txt_version) }
    private val refreshButtonLazy by lazy { findViewById<ImageView>(R.id.btn_refresh) }
    private val homeButtonLazy by lazy { findViewById<ImageView>(R.id.btn_home) }
    private val menuHomeButtonLazy by lazy { findViewById<ImageView>(R.id.btn_menu_home) }
    private val instagramButtonLazy by lazy { findViewById<ImageView>(R.id.btn_instagram) }
    private val telegramButtonLazy by lazy { findViewById<ImageView>(R.id.btn_telegram) }
    private val shareButtonLazy by lazy { findViewById<ImageView>(R.id.btn_share) }
    private val notificationButtonLazy by lazy { findViewById<ImageView>(R.id.btn_notification) }
    /**
     * Unlike its neighbours this is the Lazy object itself, not a delegated property, so callers
     * read the view through value.
     */
    @JvmField val badge = lazy { findViewById<ImageView>(R.id.badge) }
    private val moreButtonLazy by lazy { findViewById<ImageView>(R.id.btn_more) }
    private val backButtonLazy by lazy { findViewById<ImageView>(R.id.btn_back) }
    private val menuExitButtonLazy by lazy { findViewById<ImageView>(R.id.btn_menu_exit) }
    private val menuSettingButtonLazy by lazy { findViewById<ImageView>(R.id.btn_menu_setting) }
    private val reloadButtonLazy by lazy { findViewById<ImageView>(R.id.btn_reload) }
    private val redirectReloadButtonLazy by lazy { findViewById<ImageView>(R.id.redirect_btn_reload) }
    private val loadImageLazy by lazy { findViewById<ImageView>(R.id.img_load) }
    private val updateButtonLazy by lazy { findViewById<Button>(R.id.btn_update) }
    private val cancelButtonLazy by lazy { findViewById<Button>(R.id.btn_cancel) }
    /**
     * Also exposed as a Lazy object; the progress bar is only looked up when its value is first
     * read.
     */
    @JvmField val downloadProgress = lazy { findViewById<TextRoundCornerProgressBar>(R.id.prog_download_update) }
    private val drawerLayoutLazy by lazy { findViewById<DrawerLayout>(R.id.layout_drawer) }

    /**
     * Snapshot of the body as laid out in activity_main, cloned in onCreate from the live view
     * before any other set is bound to it.
     */
    val bodyHelper = ConstraintSet()
    /**
     * Each of these sets is cloned in onCreate from its own layout resource and later passed to
     * bind with the body layout.
     */
    private val loadingViewHelper = ConstraintSet()
    private val updateViewHelper = ConstraintSet()
    @JvmField val downloadUpdateViewHelper = ConstraintSet()
    val loadUrlViewHelper = ConstraintSet()
    private val errorViewHelper = ConstraintSet()
    val redirectErrorViewHelper = ConstraintSet()

    /**
     * Created while the activity is constructed on the main thread, so it posts to the main
     * looper.
     */
    @JvmField val mainHandler = Handler()

    companion object {
        // Stands in until a config arrives, so nothing reads an unset model.
        private val noInfo = InfoModelResponse()
        // Static, so the loaded config is shared by every instance of this activity and survives a
        // configuration change but not a process restart; assigning any other object, even a fresh
        // empty one, makes isInfoLoaded return true.
        @JvmField var infoModel = noInfo

        // Compares by identity, not equals, so only the sentinel object itself counts as not
        // loaded.
        fun isInfoLoaded(): Boolean = infoModel !== noInfo

        // Lets code outside the class reach the private openUrl through a given activity.
        fun openUrl(activity: MainActivity, url: String) = activity.openUrl(url)
    }

    //region Info

    private var timer = Timer()
    /**
     * Each source is created lazily and runs its block on the IO dispatcher only once an observer
     * is attached, so a later source does no work unless the one before it failed.
     */
    private val infoLiveData: LiveData<Result<InfoModelResponse, String>> by lazy {
        liveData(Dispatchers.IO) {
            infoOneCoroutine(this@MainActivity)()
        }
    }

    /**
     * Second source, observed only after infoObserver receives a Failure.
     */
    private val updateInfoLiveData: LiveData<Result<InfoModelResponse, String>> by lazy {
        liveData(Dispatchers.IO) {
            infoTwoCoroutine(this@MainActivity)()
        }
    }

    private val errorInfoLiveData: LiveData<Result<InfoModelResponse, String>> by lazy {
        liveData(Dispatchers.IO) {
            infoThreeCoroutine(this@MainActivity)()
        }
    }

    private val redirectInfoLiveData: LiveData<Result<InfoModelResponse, String>> by lazy {
        liveData(Dispatchers.IO) {
            infoFourCoroutine(this@MainActivity)()
        }
    }

    private val reloadInfoLiveData: LiveData<Result<InfoModelResponse, String>> by lazy {
        liveData(Dispatchers.IO) {
            infoFiveCoroutine(this@MainActivity)()
        }
    }

    // Each source falls back to the next one when it fails; the last one shows the error layout.
    private val infoObserver = Observer<Result<InfoModelResponse, String>> { result ->
        when (result) {
            is Success -> {
                // A success without data still replaces the sentinel with an empty model, so
                // isInfoLoaded turns true while the url handed to loadPage is empty.
                val response = result.data ?: InfoModelResponse()
                infoModel = response
                // A newer app version is required
                if (6 < Integer.parseInt(response.version)) {
                    updateViewHelper.bind(getLayoutBody())
                } else {
                    updateMenu()
                    loadPage(result.data?.url ?: "")
                }
            }
            is Failure -> updateInfoLiveData.observe(this, updateObserver)
            else -> {}
        }
    }

    /**
     * Second link of the chain: its success branch matches infoObserver, and a failure starts
     * errorInfoLiveData.
     */
    private val updateObserver = Observer<Result<InfoModelResponse, String>> { result ->
        when (result) {
            is Success -> {
                val response = result.data ?: InfoModelResponse()
                infoModel = response
                if (6 < Integer.parseInt(response.version)) {
                    updateViewHelper.bind(getLayoutBody())
                } else {
                    updateMenu()
                    loadPage(result.data?.url ?: "")
                }
            }
            is Failure -> errorInfoLiveData.observe(this, errorObserver)
            else -> {}
        }
    }

    /**
     * Third link: on failure it moves on to redirectInfoLiveData.
     */
    private val errorObserver = Observer<Result<InfoModelResponse, String>> { result ->
        when (result) {
            is Success -> {
                val response = result.data ?: InfoModelResponse()
                infoModel = response
                if (6 < Integer.parseInt(response.version)) {
                    updateViewHelper.bind(getLayoutBody())
                } else {
                    updateMenu()
                    loadPage(result.data?.url ?: "")
                }
            }
            is Failure -> redirectInfoLiveData.observe(this, redirectObserver)
            else -> {}
        }
    }

    /**
     * Fourth link: on failure it moves on to reloadInfoLiveData.
     */
    private val redirectObserver = Observer<Result<InfoModelResponse, String>> { result ->
        when (result) {
            is Success -> {
                val response = result.data ?: InfoModelResponse()
                infoModel = response
                if (6 < Integer.parseInt(response.version)) {
                    updateViewHelper.bind(getLayoutBody())
                } else {
                    updateMenu()
                    loadPage(result.data?.url ?: "")
                }
            }
            is Failure -> reloadInfoLiveData.observe(this, reloadObserver)
            else -> {}
        }
    }

    /**
     * Last link: after a failure here no further source is tried and the error layout is bound.
     */
    private val reloadObserver = Observer<Result<InfoModelResponse, String>> { result ->
        when (result) {
            is Success -> {
                val response = result.data ?: InfoModelResponse()
                infoModel = response
                if (6 < Integer.parseInt(response.version)) {
                    updateViewHelper.bind(getLayoutBody())
                } else {
                    updateMenu()
                    loadPage(result.data?.url ?: "")
                }
            }
            is Failure -> errorViewHelper.bind(getLayoutBody())
            else -> {}
        }
    }

    //endregion

    //region Helpers
    @SuppressLint("SetTextI18n")
    fun showAppVersion() {
        // Writes the fixed version label and binds the loading layout; both callers run this just
        // before starting the config chain.
        versionTextLazy.text = "SibBet v.6"
        loadingViewHelper.bind(getLayoutBody())
    }

    /**
     * Only the right-side drawer is checked, the side the more button opens.
     */
    private fun closeDrawerIfOpen() {
        if (drawerLayoutLazy.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayoutLazy.closeDrawers()
        }
    }

    //endregion

    //region Override Method

    override fun onMenuItemClick(item: BaseMenuItem?) {
        // Items with a null or empty url are ignored, because the -1 fallback makes a null url
        // fail the length test; only an item that loads a page closes the drawer.
        if (item != null && (item.url?.length ?: -1) > 0) {
            val url = item.url ?: ""
            loadPage(url)
            if (getDrawer().isDrawerOpen(Gravity.RIGHT)) {
                getDrawer().closeDrawers()
            }
        }
    }

    //endregion

    //region Network

    override fun onNetworkStateChanged(isConnected: Boolean) {
        // A new bar is built each time the connection drops; it is created with LENGTH_LONG but
        // switched to LENGTH_INDEFINITE, so it stays until the else branch dismisses it.
        if (!isConnected) {
            val message = getString(R.string.errorCheckInternet)
            val bar = Snackbar.make(findViewById(R.id.layout_drawer), message, Snackbar.LENGTH_LONG)
            snackbar = bar
            bar.duration = Snackbar.LENGTH_INDEFINITE
            val view = bar.view
            // Restyles the bar's own message view with a background colour, centred text and
            // right-to-left direction.
            val textView = view?.findViewById<TextView>(R.id.snackbar_text) as TextView
            textView.setBackgroundColor(Color.parseColor("#323232"))
            textView.gravity = Gravity.CENTER or Gravity.CENTER_HORIZONTAL
            textView.layoutDirection = View.LAYOUT_DIRECTION_RTL
            snackbar?.show()
            offline = true
        } else {
            snackbar?.dismiss()
            offline = false
        }
    }

    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Subscribes to the messaging topic on every creation of the activity.
        FirebaseMessaging.getInstance().subscribeToTopic("android_all")
        // A non-empty data extra clears the new-notification flag and opens the notifications
        // screen on top of this one; a missing or empty extra does neither.
        intent.getStringExtra("data")?.let {
            if (it.isNotEmpty()) {
                NewNotification.hasNew = false
                startActivity(Intent(this, NotificationsViewActivity::class.java))
            }
        }

        // Taken from the live body first, before anything has been bound to it.
        bodyHelper.clone(getLayoutBody())
        loadingViewHelper.clone(this, R.layout.layout_loading)
        updateViewHelper.clone(this, R.layout.layout_update)
        downloadUpdateViewHelper.clone(this, R.layout.layout_download_update)
        loadUrlViewHelper.clone(this, R.layout.layout_load_url)
        errorViewHelper.clone(this, R.layout.layout_error)
        redirectErrorViewHelper.clone(this, R.layout.layout_redirect_error)

        // Applies the portrait-only header rule from the start; onConfigurationChanged repeats it
        // later.
        updateHeaderVisibility()

        refreshButtonLazy.setVisible()
        homeButtonLazy.setVisible()
        instagramButtonLazy.setVisible()
        telegramButtonLazy.setVisible()
        notificationButtonLazy.setVisible()
        getMoreButton().setVisible()
        reloadButtonLazy.setVisible()
        redirectReloadButtonLazy.setVisible()
        backButtonLazy.setVisible()
        menuHomeButtonLazy.setVisible()
        menuSettingButtonLazy.setVisible()
        menuExitButtonLazy.setVisible()

        //region Click

        refreshButtonLazy.setOnClickListener { loadPage(infoModel.url) }

        // The refresh, home, cancel, reload and menu buttons all reload the config url through
        // loadPage, so each does nothing before a config arrives and only toasts while offline.
        homeButtonLazy.setOnClickListener { loadPage(infoModel.url) }

        // The three link buttons hand the config url to openUrl, which opens it in another app and
        // also returns early without a config.
        instagramButtonLazy.setOnClickListener {
            openUrl(infoModel.url)
        }

        telegramButtonLazy.setOnClickListener {
            openUrl(infoModel.url)
        }

        shareButtonLazy.setOnClickListener {
            openUrl(infoModel.url)
        }

        cancelButtonLazy.setOnClickListener { loadPage(infoModel.url) }

        // Both storage permissions are requested before any download starts;
        // ApkDownloadPermissionListener receives the outcome.
        updateButtonLazy.setOnClickListener {
            Dexter.withContext(this)
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(ApkDownloadPermissionListener(this))
                .check()
        }

        notificationButtonLazy.setOnClickListener {
            startActivity(Intent(this, NotificationsViewActivity::class.java))
        }

        // Opens the drawer from the right edge, the same side that closeDrawerIfOpen and
        // onMenuItemClick check.
        getMoreButton().setOnClickListener {
            drawerLayoutLazy.openDrawer(Gravity.RIGHT)
        }

        reloadButtonLazy.setOnClickListener { loadPage(infoModel.url) }

        redirectReloadButtonLazy.setOnClickListener { loadPage(infoModel.url) }

        // Routes through onBackPressed so the on-screen back button follows the same page-or-exit
        // rule as the system back key.
        backButtonLazy.setOnClickListener { onBackPressed() }

        menuHomeButtonLazy.setOnClickListener { loadPage(infoModel.url) }

        menuSettingButtonLazy.setOnClickListener { loadPage(infoModel.url) }

        menuExitButtonLazy.setOnClickListener { finish() }

        //endregion

        //region WebView

        webPageLazy.settings.apply {
            // Pages are never served from the cache, so every load and reload fetches from the
            // network; on API 21 and up, HTTP content inside HTTPS pages is blocked.
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true
            loadsImagesAutomatically = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
            loadWithOverviewMode = true
            useWideViewPort = true
            // File and content URLs may be loaded, but scripts in file pages may not read other
            // files or other origins.
            allowFileAccess = true
            allowContentAccess = true
            allowUniversalAccessFromFileURLs = false
            allowFileAccessFromFileURLs = false
            javaScriptCanOpenWindowsAutomatically = true
        }

        // Installed as the chrome client; onActivityResult answers uploads through
        // filePathCallback.
        val fileChooserClient = FileChooserClient(this)
        webPageLazy.webChromeClient = fileChooserClient

        // The page client receives the header and drawer views with the same ids that updateMenu
        // shows or hides by login state.
        val webPageClient = InfoWebViewClient(
            this,
            findViewById(R.id.img_user),
            findViewById(R.id.txt_user_name),
            findViewById(R.id.txt_amount),
            findViewById(R.id.btn_login),
            findViewById(R.id.btn_signup),
            findViewById(R.id.img_header_logo),
            findViewById(R.id.btn_logout),
            findViewById(R.id.btn_deposit),
            findViewById<ConstraintLayout>(R.id.deposit_body),
            findViewById(R.id.btn_support)
        )
        webPageLazy.webViewClient = webPageClient

        //endregion

        //region Logo

        Glide.with(this).load(R.drawable.ic_loading_one).into(logoImageLazy)
        Glide.with(this).load(R.drawable.ic_loading).into(loadImageLazy)

        //endregion

        if (savedInstanceState?.getBoolean("isRotateScreen") != true) {
            // Only a fresh start loads the config here; after a save, onSaveInstanceState has set
            // isRotateScreen and onRestoreInstanceState decides whether to restore or reload.
            showAppVersion()
            infoLiveData.observe(this, infoObserver)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            val filter = IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION
            )

            // Registration can throw, so a failure is only printed; the static listener is set
            // only after a successful registration, and onPause clears both.
            registerReceiver(connectivityReceiver, filter)
            NetworkChangeReceiver.listener = this
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        // An empty store clears the new-notification flag before polling starts.
        if (notificationStore.getNotifications().size <= 0) {
            NewNotification.hasNew = false
        }

        // Runs NewNotificationTask every 1000 ms after a first delay of 1000 ms; each onStart adds
        // a schedule to the same timer, and onDestroy cancels all of them.
        timer.schedule(NewNotificationTask(this), 1_000, 1_000)
    }

    fun loadPage(pageUrl: String) {
        // Without a config there is no page to load yet.
        if (!isInfoLoaded()) return
        // While online, the load-url layout is bound first and the url is loaded after it.
        if (!offline) {
            loadUrlViewHelper.bind(getLayoutBody())
            webPageLazy.loadUrl(pageUrl)
        } else {
            Toast.makeText(
                this,
                "لطفا اتصال اینترنت خود را بررسی کنید یا از فیلتر شکن استفاده نمایید.",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun openUrl(url: String) {
        // Skips silently before a config arrives; of the possible failures only a
        // NullPointerException is caught, and it is shown as a toast.
        if (!isInfoLoaded()) return
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        } catch (ex: NullPointerException) {
            Toast.makeText(
                this,
                "مشکلی پیش آمده است.لطفا دوباره تلاش کنید",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // The upload callback takes an array of Uris only on API 21 and up, so older versions skip
        // the result entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            var results: Array<Uri>? = null
            // When the result is not OK or the request code differs, results stays null and the
            // callback still gets null, which WebView treats as a cancelled chooser.
            if (resultCode == Activity.RESULT_OK && requestCode == fileChooserRequestCode) {
                if (filePathCallback == null) {
                    return
                }
                if (intent == null) {
                    // With no intent, the saved camera path becomes the single result; a null path
                    // leaves the result null.
                    if (cameraImagePath != null) {
                        results = arrayOf(Uri.parse(cameraImagePath))
                    }
                } else {
                    // Otherwise the returned data Uri is the single result.
                    val dataUriString = intent.dataString
                    if (dataUriString != null) {
                        results = arrayOf(Uri.parse(dataUriString))
                    }
                }
            }
            filePathCallback!!.onReceiveValue(results)
            // Cleared after use so a later result cannot answer the same upload twice.
            filePathCallback = null
        }
    }

    override fun onBackPressed() {
        // Both urls are trimmed, so surrounding spaces do not make the home page count as a
        // different page; any other page steps back in history, but only while online.
        val url = currentUrl
        if (url != null) {
            if (url.trim() != infoModel.url.trim()) {
                if (!offline) {
                    getWebPage().goBack()
                } else {
                    Toast.makeText(this, "لطفا اتصال اینترنت خود را بررسی کنید یا از فیلتر شکن استفاده نمایید.", Toast.LENGTH_LONG).show()
                }
                return
            }
            // On the home url, or with no current url at all, back asks for confirmation, and the
            // dialog's exit button runs the default back action.
            createExitDialog {
                super.onBackPressed()
            }.show()
        } else {
            createExitDialog {
                super.onBackPressed()
            }.show()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies the portrait-only header rule whenever the configuration changes without
        // recreating the activity.
        updateHeaderVisibility()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A cancelled Timer accepts no new tasks, so this must stay the last use of it.
        timer.cancel()
    }

    override fun onPause() {
        super.onPause()
        try {
            // unregisterReceiver throws if the receiver is not registered, for instance after
            // registration failed in onResume, so the exception is only printed.
            unregisterReceiver(connectivityReceiver)
            NetworkChangeReceiver.listener = null
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The process was killed since the state was saved: start over as a first start does.
        if (!isInfoLoaded()) {
            showAppVersion()
            infoLiveData.observe(this, infoObserver)
            return
        }
        // The static config is still present here, so the page history saved in
        // onSaveInstanceState is restored and the drawer menu is rebuilt for the new view tree.
        webPageLazy.restoreState(savedInstanceState)
        updateMenu()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Marks the bundle so onCreate skips the first-start config load when it is recreated from
        // this state.
        outState.putBoolean("isRotateScreen", true)
        // The WebView history goes into the same bundle and is read back by restoreState.
        getWebPage().saveState(outState)
    }

    @Throws(IOException::class)
    fun createImageFile(): File {
        // The name is img_ plus the current time to the second plus an underscore; createTempFile
        // adds a unique number and the .jpg suffix, so two captures in the same second still get
        // distinct files in the public Pictures folder.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "img_" + timeStamp + "_"
        val storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(imageFileName, ".jpg", storageDir)
    }

    fun updateMenu() {
        // With no menu entries the more button is hidden and nothing else is set up, not even the
        // menu click listener.
        if (infoModel.menu.isEmpty()) {
            getMoreButton().visibility = View.GONE
        } else {
            // These views are looked up fresh on each call rather than through the lazy fields.
            val userImageView = findViewById<CircleImageView>(R.id.img_user)
            val menuLayout = findViewById<DrawerMenuLayout>(R.id.menu_tree)
            val headerLogoImageView = findViewById<ImageView>(R.id.img_header_logo)
            val loginButton = findViewById<Button>(R.id.btn_login)
            val signupButton = findViewById<Button>(R.id.btn_signup)
            val logoutButton = findViewById<Button>(R.id.btn_logout)
            val loginWebView = findViewById<WebView>(R.id.view_web_login_page)
            val progressBar = findViewById<ProgressBar>(R.id.progress)
            val nameTextView = findViewById<TextView>(R.id.txt_user_name)
            val amountTextView = findViewById<TextView>(R.id.txt_amount)
            val depositButton = findViewById<ImageView>(R.id.btn_deposit)
            val supportButton = findViewById<ImageView>(R.id.btn_support)
            val depositBody = findViewById<ConstraintLayout>(R.id.deposit_body)

            if (isInfoLoaded()) {
                // A separate WebView loads loginCheckThree, and the url it finishes on decides the
                // login state.
                loginWebView.loadUrl(infoModel.loginCheckThree)
                // The login check page tells whether the user is logged in
                loginWebView.webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        // A finished url containing loginCheckFour means logged out: login, signup
                        // and the header logo show and the account views hide; any other url, or a
                        // null one, counts as logged in and swaps those views. The progress bar
                        // hides either way.
                        if (url != null && url.contains(infoModel.loginCheckFour)) {
                            UserLogin.isLogin = false
                            loginButton.visibility = View.VISIBLE
                            signupButton.visibility = View.VISIBLE
                            headerLogoImageView.visibility = View.VISIBLE
                            logoutButton.visibility = View.GONE
                            userImageView.visibility = View.GONE
                            nameTextView.visibility = View.GONE
                            amountTextView.visibility = View.GONE
                            depositButton.visibility = View.GONE
                            depositBody.visibility = View.GONE
                            supportButton.visibility = View.GONE
                            progressBar.visibility = View.GONE
                        } else {
                            UserLogin.isLogin = true
                            loginButton.visibility = View.GONE
                            signupButton.visibility = View.GONE
                            headerLogoImageView.visibility = View.GONE
                            logoutButton.visibility = View.VISIBLE
                            userImageView.visibility = View.VISIBLE
                            nameTextView.visibility = View.VISIBLE
                            amountTextView.visibility = View.VISIBLE
                            depositButton.visibility = View.VISIBLE
                            depositBody.visibility = View.VISIBLE
                            supportButton.visibility = View.VISIBLE
                            progressBar.visibility = View.GONE
                        }
                    }
                }
            } else {
                // Without a config, the last stored UserLogin.isLogin value decides the same split
                // of visible views.
                if (UserLogin.isLogin) {
                    loginButton.visibility = View.GONE
                    signupButton.visibility = View.GONE
                    headerLogoImageView.visibility = View.GONE
                    logoutButton.visibility = View.VISIBLE
                    userImageView.visibility = View.VISIBLE
                    nameTextView.visibility = View.VISIBLE
                    amountTextView.visibility = View.VISIBLE
                    depositButton.visibility = View.VISIBLE
                    depositBody.visibility = View.VISIBLE
                    supportButton.visibility = View.VISIBLE
                } else {
                    loginButton.visibility = View.VISIBLE
                    signupButton.visibility = View.VISIBLE
                    headerLogoImageView.visibility = View.VISIBLE
                    logoutButton.visibility = View.GONE
                    userImageView.visibility = View.GONE
                    nameTextView.visibility = View.GONE
                    amountTextView.visibility = View.GONE
                    depositButton.visibility = View.GONE
                    depositBody.visibility = View.GONE
                    supportButton.visibility = View.GONE
                }
                progressBar.visibility = View.GONE
            }

            Glide.with(this).load(R.drawable.ic_menu_logo).into(headerLogoImageView)

            // Each drawer action loads its config url and then closes the drawer; loadPage still
            // applies the offline and config checks.
            loginButton.setOnClickListener {
                loadPage(infoModel.loginUrl)
                closeDrawerIfOpen()
            }

            signupButton.setOnClickListener {
                loadPage(infoModel.signupUrl)
                closeDrawerIfOpen()
            }

            // The logout url is requested before cookies are cleared; API 22 and up clear and
            // flush through CookieManager, and older versions go through CookieSyncManager.
            logoutButton.setOnClickListener {
                loadPage(infoModel.logout)
                if (Build.VERSION.SDK_INT >= 22) {
                    CookieManager.getInstance().removeAllCookies(null)
                    CookieManager.getInstance().flush()
                } else {
                    val cookieSyncManager = CookieSyncManager.createInstance(this)
                    cookieSyncManager.startSync()
                    val cookieManager = CookieManager.getInstance()
                    cookieManager.removeAllCookie()
                    cookieManager.removeSessionCookie()
                    cookieSyncManager.stopSync()
                    cookieSyncManager.sync()
                }
                closeDrawerIfOpen()
            }

            depositButton.setOnClickListener {
                loadPage(infoModel.deposit)
                closeDrawerIfOpen()
            }

            supportButton.setOnClickListener {
                loadPage(infoModel.support)
                closeDrawerIfOpen()
            }

            // Only categories with children get this enter drawable; leaf categories pass null as
            // their icon.
            val menuIcon: Drawable? =
                if (Build.VERSION.SDK_INT >= 21) AppCompatResources.getDrawable(this, R.drawable.enter) else resources.getDrawable(
                    R.drawable.enter
                )

            // Each config category becomes a Category whose sortIndex is its position; for example
            // a menu of [A, B with two children] makes A a leaf with index 0 and B a parent with
            // index 1 whose groups have indexes 0 and 1.
            val items = arrayListOf<Category>()
            infoModel.menu.forEachIndexed { i, category ->
                if (category.childs.isEmpty()) {
                    val other = Category(
                        category.title,
                        category.image,
                        null
                    )
                    other.sortIndex = i
                    other.url = category.url
                    items.add(other)
                } else {
                    val groups = arrayListOf<Group>()
                    category.childs.forEachIndexed { j, group ->
                        val subItem = Group(
                            group.title,
                            group.image,
                            null
                        )
                        subItem.sortIndex = j
                        subItem.url = group.url
                        groups.add(subItem)
                    }

                    val parent = Category(
                        category.title,
                        category.image,
                        menuIcon,
                        groups
                    )
                    parent.sortIndex = i
                    parent.url = category.url
                    items.add(parent)
                }
            }

            // Categories with non-empty groups become expandable menus, and groups with entries
            // become nested expandable menus; everything else becomes a simple item. Title, icons,
            // url and the sortIndex tag are set the same way at each level.
            if (items.size != 0) {
                for (item in items) {
                    val menuItem: BaseMenuItem
                    if (item.groups != null && item.groups!!.size != 0) {
                        val expandableMenu = ExpandableMenu(menuLayout.menuContext)
                        menuItem = expandableMenu
                        for (groupItem in item.groups!!) {
                            val subMenuItem: BaseMenuItem
                            if (groupItem.entries != null && groupItem.entries!!.size != 0) {
                                val expandableSubMenu = ExpandableMenu(menuLayout.menuContext)
                                subMenuItem = expandableSubMenu
                                for (entry in groupItem.entries!!) {
                                    val child = SimpleMenuItem(menuLayout.menuContext)
                                    child.setTitle(entry.label)
                                    child.setLeftIcon(entry.icon)
                                    child.setRightIcon(entry.description)
                                    child.setUrl(entry.url)
                                    child.tag = entry.sortIndex
                                    expandableSubMenu.addItem(groupItem.entries!!.size, child)
                                }
                            } else {
                                subMenuItem = SimpleMenuItem(menuLayout.menuContext)
                            }
                            subMenuItem.setTitle(groupItem.label)
                            subMenuItem.setLeftIcon(groupItem.icon)
                            subMenuItem.setRightIcon(groupItem.description)
                            subMenuItem.setUrl(groupItem.url)
                            subMenuItem.tag = groupItem.sortIndex
                            val subLp = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                2
                            )
                            subLp.setMargins(0, 0, 20, 0)
                            subMenuItem.layoutParams = subLp
                            expandableMenu.addItem(item.groups!!.size, subMenuItem)
                        }
                    } else {
                        menuItem = SimpleMenuItem(menuLayout.menuContext)
                    }
                    menuItem.setTitle(item.label)
                    menuItem.setLeftIcon(item.icon)
                    menuItem.setRightIcon(item.description)
                    menuItem.setUrl(item.url)
                    menuItem.tag = item.sortIndex

                    // The set is created on first use; add returns false for an item already in
                    // it, and only a newly added item gets its view, listeners and divider.
                    if (menuLayout.menuItems == null) {
                        menuLayout.menuItems = HashSet()
                    }
                    if (menuLayout.menuItems!!.add(menuItem)) {
                        menuLayout.addView(menuItem)
                        // Expandable items pass clicks on their sub items to the menu layout.
                        if (menuItem is ExpandableMenu) {
                            menuItem.setOnSubMenuClickListener(menuLayout)
                        }
                        // Items with child views get a clickable content area that reports clicks
                        // to the menu layout through MenuItemClickListener.
                        if (menuItem.childCount != 0) {
                            val mContent = menuItem.menuContent
                            mContent.isClickable = true
                            val subItemView = menuItem
                            mContent.setOnClickListener(
                                MenuItemClickListener(
                                    menuLayout,
                                    subItemView
                                )
                            )
                            // The divider is added after its item even when dividers are turned
                            // off, only hidden, and is stored weakly under the current
                            // dividerCount, which the post-increment then advances.
                            if (menuLayout.childCount != 0) {
                                val viewItemDivider = View(menuLayout.menuContext)
                                val param = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    2
                                )
                                param.leftMargin = menuLayout.leftMargin
                                viewItemDivider.layoutParams = param
                                viewItemDivider.setBackgroundColor(menuLayout.dividerColor)
                                if (!menuLayout.hasDivider) {
                                    viewItemDivider.visibility = View.GONE
                                }
                                menuLayout.addView(viewItemDivider)
                                menuLayout.dividers.put(
                                    menuLayout.dividerCount++,
                                    WeakReference(viewItemDivider)
                                )
                            }
                            menuLayout.requestLayout()
                        }
                    }
                }

                // Re-applies the layout's current divider and height settings so they also cover
                // the views added above.
                menuLayout.setHasDivider(menuLayout.hasDivider)
                menuLayout.setMenuHeigth(menuLayout.menuHeight)
                menuLayout.requestLayout()
            }

            // Menu clicks come back to onMenuItemClick, which loads the item's url.
            menuLayout.setOnMenuClickListener(this)
        }
    }

    fun updateHeaderVisibility() {
        // The header is shown only in portrait and is hidden in every other orientation.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            headerBodyLazy.visibility = View.VISIBLE
        } else {
            headerBodyLazy.visibility = View.GONE
        }
    }

    /**
     * These getters expose the lazy views to code outside the class.
     */
    fun getMoreButton(): ImageView = moreButtonLazy

    fun getDrawer(): DrawerLayout = drawerLayoutLazy

    fun getWebPage(): WebView = webPageLazy

    fun getLayoutBody(): ConstraintLayout = layoutBodyLazy

    /**
     * The dialog is returned unshown; cancel only dismisses it, and exit runs the given action,
     * which in onBackPressed is the default back handling.
     */
    fun createExitDialog(action: () -> Unit): Dialog {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_exit)
        val cancelButton = dialog.findViewById<TextView>(R.id.btn_cancel)
        val exitButton = dialog.findViewById<TextView>(R.id.btn_exit)
        cancelButton.setOnClickListener { dialog.dismiss() }
        exitButton.setOnClickListener { action() }
        return dialog
    }
}
