/*
 * Shows the user agreement as a non-cancellable dialog with agree and disagree buttons.
 * onCreateView collects the required views into binding. onViewCreated turns the agreement HTML
 * into links the same way the About screen does. A tapped link goes to UserAgreementLinkHandler,
 * which hands the URL to WebNavigator instead of pushing a fragment.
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
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import app.bridge.ClickableUrlSpan
import app.bridge.TextBinder
import app.bridge.TextLinkMovementMethod
import app.databinding.UserAgreementBinding
import app.helper.ViewFinder
import app.util.Logger
import app.util.WebNavigator
import com.rensavo.gybooster.R
import support.AgreementUrls

// 用户协议对话框
class UserAgreementDialog : DialogFragment() {

    lateinit var binding: UserAgreementBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, so back presses and outside taps never dismiss the dialog built
        // afterwards.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated from the fragment's own context with no parent, so container is not used and
        // the root's layout_ attributes are not resolved against a parent.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_user_agreement, null, false)
        // 依次查找必需的子视图，缺失时抛出异常
        var missingId = R.id.agree
        val agree = ViewFinder.findChildViewById<AppCompatButton>(view, R.id.agree)
        if (agree != null) {
            missingId = R.id.disagree
            val disagree = ViewFinder.findChildViewById<AppCompatButton>(view, R.id.disagree)
            if (disagree != null) {
                missingId = R.id.guideline
                // guideline and user_agreement_title are only checked for presence and are not
                // kept in the binding.
                if (ViewFinder.findChildViewById<Guideline>(view, R.id.guideline) != null) {
                    missingId = R.id.user_agreement_content
                    val content = ViewFinder.findChildViewById<TextView>(view, R.id.user_agreement_content)
                    if (content != null) {
                        missingId = R.id.user_agreement_title
                        if (ViewFinder.findChildViewById<TextView>(view, R.id.user_agreement_title) != null) {
                            // The root must be a ConstraintLayout, or this cast fails.
                            val root = view as ConstraintLayout
                            binding = UserAgreementBinding(root, agree, disagree, content)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.attributes.width = resources.getDimensionPixelSize(R.dimen.dialog_width)
            window.setBackgroundDrawable(null)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The agreement template receives the service, privacy and SDK URLs as its three format
        // arguments.
        val rawText = getString(
            R.string.user_agreement_content,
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
        // Each URLSpan is swapped for a ClickableUrlSpan over the same range with the same URL;
        // text without links leaves the loop with nothing to do.
        for (urlSpan in urlSpans) {
            val start = spannableString.getSpanStart(urlSpan)
            val end = spannableString.getSpanEnd(urlSpan)
            spannableString.removeSpan(urlSpan) // 移除默认的 URLSpan
            spannableString.setSpan(ClickableUrlSpan(urlSpan.url), start, end, 0) // 设置默认样式
        }
        binding.content.text = spannableString
        // Unlike the About screen, link taps here record no click event.
        binding.content.movementMethod = TextLinkMovementMethod(UserAgreementLinkHandler())

        binding.disagree.setOnClickListener(DialogButtonClickListener(this, 2))
        binding.agree.setOnClickListener(MultiClickListener(this, 1))
    }

    /**
     * 用户协议外链单独设定处理
     */
    class UserAgreementLinkHandler : TextBinder {
        /**
         * Receives the tapped span's URL. It is logged and passed on unchanged.
         */
        override fun bind(view: TextView, url: String) {
            Logger.log("用户协议对话框打开url $url")
            WebNavigator.openUrl(view.context, url)
        }
    }
}
