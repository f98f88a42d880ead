/*
 * Shows the About screen: onCreateView gathers the required child views into binding, and
 * onViewCreated, which needs that binding, fills the version text, turns the license HTML into
 * tappable links and wires the listeners. Tapping a license link pushes a WebFragment onto
 * R.id.container with a back-stack entry; in test builds, five quick taps on the logo push a
 * DebugFragment the same way. Five quick taps on the version text show a channel toast through
 * AboutEasterEggListener, which counts taps the same way as the logo listener.
 */
package app.ui

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.commit
import app.bridge.ClickableUrlSpan
import app.bridge.TextLinkMovementMethod
import app.common.AttributionTracker
import app.databinding.AboutFragmentBinding
import app.helper.ViewFinder
import app.helper.WebFragment
import app.log.BaseLog
import app.log.ClickEvent
import app.util.Logger
import com.rensavo.gybooster.R
import support.AgreementUrls

/**
 * 关于界面
 */
class AboutFragment : BaseFragment() {

    lateinit var binding: AboutFragmentBinding

    /**
     * Ignores transit and nextAnim: entering always slides in from the right and leaving always
     * slides out to the right, whatever transition the fragment manager asked for.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation {
        val animationResource = if (enter) {
            R.anim.enter_from_right
        } else {
            R.anim.exit_to_right
        }
        return AnimationUtils.loadAnimation(requireContext(), animationResource)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_about, container, false)
        // 依次查找必需的子视图，缺失时抛出异常
        var missingId = R.id.back
        // missingId always holds the ID being looked up, so when a lookup returns null the
        // exception below names exactly that view; for example, a layout without license fails
        // with the resource name of R.id.license.
        val back = ViewFinder.findChildViewById<ImageView>(view, R.id.back)
        if (back != null) {
            missingId = R.id.license
            val license = ViewFinder.findChildViewById<TextView>(view, R.id.license)
            if (license != null) {
                missingId = R.id.logo
                val logo = ViewFinder.findChildViewById<ImageView>(view, R.id.logo)
                if (logo != null) {
                    missingId = R.id.status_bar
                    val statusBar = ViewFinder.findChildViewById<View>(view, R.id.status_bar)
                    if (statusBar != null) {
                        missingId = R.id.top_bar
                        // top_bar is only checked for presence and is not kept in the binding.
                        if (ViewFinder.findChildViewById<RelativeLayout>(view, R.id.top_bar) != null) {
                            missingId = R.id.version
                            val version = ViewFinder.findChildViewById<TextView>(view, R.id.version)
                            if (version != null) {
                                val root = view as ConstraintLayout
                                binding = AboutFragmentBinding(root, back, license, logo, statusBar, version)
                                return root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setOnApplyWindowInsetsListener(StatusBarInsetsListener(this))

        // 测试包中连点 logo 打开调试界面
        if (AttributionTracker.isTestBuild()) {
            // Counting state lives in this anonymous listener, so it restarts at zero whenever the
            // view is created again.
            binding.logo.setOnClickListener(object : View.OnClickListener {
                var clickCount = 0
                var lastClickTime: Long = 0L

                override fun onClick(v: View?) {
                    // The check runs before the current tap is counted, so the fifth tap opens the
                    // debug screen: taps 1 to 4, each within 500 ms of the previous one, raise the
                    // count to 4, and tap 5 finds 4 here, resets both fields and then counts
                    // itself as 1.
                    if (clickCount == 4) {
                        // 在500ms连击4次
                        clickCount = 0
                        lastClickTime = 0
                        val fragment = DebugFragment()
                        parentFragmentManager.commit {
                            // add, not replace, keeps this fragment underneath, and the back-stack
                            // entry lets Back remove DebugFragment and return here.
                            add(
                                R.id.container, // FragmentContainerView 的 ID
                                fragment
                            )
                            addToBackStack(null)
                        }
                    }

                    val currTime = System.currentTimeMillis()

                    // A lastClickTime of 0 means no timed tap is pending; otherwise a gap over 500
                    // ms restarts the sequence with this tap as the first.
                    if (lastClickTime != 0L && currTime - lastClickTime > 500) {
                        clickCount = 1 // 开始新的连击序列
                        lastClickTime = 0
                    } else {
                        clickCount++
                        lastClickTime = System.currentTimeMillis()
                    }
                }
            })
        }

        // The version shown is this fixed string formatted into version_template, not a value read
        // from the installed package.
        binding.version.text = getString(R.string.version_template, "2.6.1.1228")
        binding.version.setOnClickListener(AboutEasterEggListener()) // 点击5次显示渠道

        // The license template takes the service, privacy and SDK URLs as its three format
        // arguments; the resulting HTML is parsed into spans below.
        val rawText = getString(
            R.string.license,
            AgreementUrls.SERVICE_URL,
            AgreementUrls.PRIVACY_URL,
            AgreementUrls.SDK_URL
        )
        val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            HtmlCompat.fromHtml(rawText, HtmlCompat.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(rawText)
        }
        val spannableString = SpannableString(spanned)
        val urlSpans = spannableString.getSpans(0, spannableString.length, URLSpan::class.java)
        // Each URLSpan is replaced by a ClickableUrlSpan over the same start and end with the same
        // URL, so link positions and targets stay put while the span type changes; text with no
        // links gives an empty array and the loop does nothing.
        for (urlSpan in urlSpans) {
            val start = spannableString.getSpanStart(urlSpan)
            val end = spannableString.getSpanEnd(urlSpan)
            spannableString.removeSpan(urlSpan) // 移除默认的 URLSpan
            spannableString.setSpan(ClickableUrlSpan(urlSpan.url), start, end, 0) // 设置默认样式
        }
        binding.license.text = spannableString
        // Link taps reach this lambda with the URL; only the service agreement URL also records
        // ClickEvent(4), and every URL, that one included, is logged and opened in a WebFragment.
        binding.license.movementMethod = TextLinkMovementMethod { _, url ->
            if (url == AgreementUrls.SERVICE_URL) {
                // 关于界面 服务协议
                BaseLog.log(ClickEvent(4))
            }
            Logger.log("关于界面打开URL $url")
            val fragment = WebFragment.newInstance(url)
            // Same add-plus-back-stack pattern as the debug screen, so Back closes the web page
            // and returns to About.
            parentFragmentManager.commit {
                add(
                    R.id.container, // FragmentContainerView 的 ID
                    fragment
                )
                addToBackStack(null)
            }
        }

        binding.back.setOnClickListener(ActionClickListener(this, 0))
    }

    /**
     * 关于界面彩蛋
     */
    class AboutEasterEggListener : View.OnClickListener {
        var clickCount = 0
        var lastClickTime: Long = 0L
        override fun onClick(v: View?) {
            // Same timing as the logo listener: the fifth tap, each within 500 ms of the one
            // before, finds 4 here and shows the fixed channel text as a toast.
            if (clickCount == 4) {
                // 在500ms连击4次
                clickCount = 0
                lastClickTime = 0
                val channelName = "channel is googleplay"
                Logger.showToast(channelName)
            }

            val currTime = System.currentTimeMillis()

            if (lastClickTime != 0L && currTime - lastClickTime > 500) {
                clickCount = 1 // 开始新的连击序列
                lastClickTime = 0
            } else {
                clickCount++
                lastClickTime = System.currentTimeMillis()
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
