/*
 * Keeps the app's header views in step with the page a WebView shows. When a page finishes, it
 * reads that URL's cookies and, if they mention both name and amount, fills the avatar, name and
 * balance. It then stores the URL on the activity, binds either the redirect-error or the body
 * helper, and toggles login and logout views by matching the URL against patterns in
 * MainActivity.infoModel. Link taps are routed too: Instagram and t.me links open the configured
 * URLs, the check URL shows the error view, and other http(s) URLs go through activity.loadPage.
 */
package app.main.info

import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import ml.seebapppp.sibbet.utils.bind
import java.net.URLDecoder
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.HashMap
import java.util.regex.Pattern
import ml.seebapppp.sibbet.R
import ml.seebapppp.sibbet.models.UserLogin
import ml.seebapppp.sibbet.presentation.MainActivity

/**
 * A custom [WebViewClient] subclass to get info
 */
class InfoWebViewClient(
    val activity: MainActivity,
    val avatar: CircleImageView,
    val name: TextView,
    val amount: TextView,
    val login: Button,
    val signup: Button,
    val signupBody: ImageView,
    val logout: Button,
    val infoIcon: ImageView,
    val infoLayout: ConstraintLayout,
    val infoImage: ImageView,
) : WebViewClient() {
    /**
     * Handles page finished stage to get userinfo if logged in
     */
    override fun onPageFinished(view: WebView, url: String) {
        val cookieManager = CookieManager.getInstance()
        // getCookie can return null when nothing is stored for this URL, which the null check
        // below covers.
        val cookie = cookieManager.getCookie(url)
        /* get user info in cookie  */
        if (cookie != null && cookie.isNotEmpty() && Pattern.compile("name")
                .matcher(cookie).find() && Pattern.compile("amount").matcher(cookie).find()
        ) {
            // Builds a name-to-value map by splitting the cookie header on ';' and each pair on
            // '='.
            val cookies: MutableMap<String, String> = HashMap()
            val split = cookie.trim().split(Regex(";")).toTypedArray()
            for (s in split) {
                val trimmed = s.trim()
                val value: Array<String> = trimmed.split(Regex("=")).toTypedArray()
                // A cookie without '=' has no value and is skipped.
                if (value.size < 2) continue
                // Text after a second '=' is dropped, and a repeated name keeps its last value.
                cookies[value[0]] = value[1]
            }
            Log.e("Jalen", cookies.keys.toString())
            try {
                // The avatar address is the infoModel base URL followed by the photo cookie's
                // value.
                Glide.with(activity).asDrawable().load("${MainActivity.infoModel.url}${cookies["photo"]}")
                    .placeholder(R.drawable.ic_app).into(avatar)
                // The name cookie is URL-encoded, so it is decoded as UTF-8, and a missing name
                // becomes an empty string.
                name.text = URLDecoder.decode(cookies["name"] ?: "", "UTF-8")
                val formatter: NumberFormat = DecimalFormat("#,###")
                // Integer division by 100 drops the last two digits before grouping by thousands,
                // e.g. "1234567" becomes 12345 and then "12,345"; a non-numeric amount throws and
                // lands in the catch.
                val formattedAmount =
                    formatter.format((cookies["amount"]?.toInt() ?: 0) / 100)
                amount.text = "موجودی: $formattedAmount تومان"

            } catch (e: Exception) {
                // A failure is only printed, so any header field not yet set keeps its earlier
                // text.
                e.printStackTrace()
            }
        }


        activity.currentUrl=url

        // The check page always shows the logged-out state
        val isCheckPage = url.contains(MainActivity.infoModel.check)
        // An exact or partial match of the check URL anywhere in the address counts as the check
        // page.
        if (isCheckPage) {
            activity.redirectErrorViewHelper.bind(activity.getLayoutBody())
        } else {
            activity.bodyHelper.bind(activity.getLayoutBody())
            activity.updateHeaderVisibility()
        }
        // The check page is excluded here so it always falls into the logged-out branch, even if
        // it also matches a login pattern.
        if (!isCheckPage && (url.contains(MainActivity.infoModel.loginCheckOne) || url.contains(MainActivity.infoModel.loginCheckTwo))
        ) {
            UserLogin.isLogin = true
            login.visibility = View.GONE
            signup.visibility = View.GONE
            signupBody.visibility = View.GONE
            logout.visibility = View.VISIBLE
            avatar.visibility = View.VISIBLE
            name.visibility = View.VISIBLE
            amount.visibility = View.VISIBLE
            infoIcon.visibility = View.VISIBLE
            infoLayout.visibility = View.VISIBLE
            infoImage.visibility = View.VISIBLE
        } else if (isCheckPage || url.contains(MainActivity.infoModel.logoutCheck)) {
            UserLogin.isLogin = false
            login.visibility = View.VISIBLE
            signup.visibility = View.VISIBLE
            signupBody.visibility = View.VISIBLE
            logout.visibility = View.GONE
            avatar.visibility = View.GONE
            name.visibility = View.GONE
            amount.visibility = View.GONE
            infoIcon.visibility = View.GONE
            infoLayout.visibility = View.GONE
            infoImage.visibility = View.GONE
        }
    }

    /**
     * Handles URL loading for WebView
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        Log.d("wvl", "shouldOverrideUrlLoading")
        // The load helper is bound for every link, including the non-http ones returned below.
        activity.loadUrlViewHelper.bind(activity.getLayoutBody())
        if (url.startsWith("http://") || url.startsWith("https://")) {
            if (Pattern.compile("instagram.com").matcher(url).find()) {
                MainActivity.openUrl(activity,MainActivity.infoModel.instagram)
                return true
            }

            if (url.contains("t.me")) {
                MainActivity.openUrl(activity,MainActivity.infoModel.telegram)
                return true
            }

            // Unlike onPageFinished, this needs exact equality, and the check URL is never loaded
            // because true is still returned.
            if (url == MainActivity.infoModel.check) {
                activity.redirectErrorViewHelper.bind(activity.getLayoutBody())
            } else {
                activity.loadPage(url)
            }
            return true
        }
        // Returning false leaves non-http schemes to the WebView's own handling.
        return false
    }

}
