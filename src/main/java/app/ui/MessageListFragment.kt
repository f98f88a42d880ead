/*
 * Shows the notice list. onViewCreated builds a NoticeRequest whose callback fills a
 * MessageAdapter, and subscribes it through EventBusRegistry with this fragment, which
 * BaseFragment unregisters in onDestroy. A success with a non-empty timeline hides the empty view,
 * shows the items and stores the load time in preferences, while errors and failures only show a
 * toast.
 */
package app.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import app.adapter.MessageAdapter
import app.bridge.ConfigHolder
import app.databinding.FragmentMessageListBinding
import app.event.EventBusRegistry
import app.logic.Logger
import app.network.RequestError
import app.request.NoticeRequest
import app.request.ResponseCallback
import com.rensavo.gybooster.R
import com.rensavo.gybooster.response.BaseResponse
import com.rensavo.gybooster.response.FailureResponse
import com.rensavo.gybooster.response.NoticeResponse

class MessageListFragment : BaseFragment() {
    lateinit var binding: FragmentMessageListBinding


    /**
     * Ignores transit and nextAnim, so it always slides in from the right on enter and out to the
     * right on exit.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation =
        AnimationUtils.loadAnimation(
            requireContext(),
            if (enter)
                R.anim.enter_from_right
            else
                R.anim.exit_to_right
        )


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_message, container, false)
        binding = FragmentMessageListBinding.bind(view)
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pads the bottom by the system bar inset so the list clears the bottom bar, using the
        // older API below Android R.
        binding.root.setOnApplyWindowInsetsListener { v, insets ->
            @Suppress("DEPRECATION")
            val bottom = when {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.R ->
                    insets.systemWindowInsetBottom
                else ->
                    insets.getInsets(WindowInsets.Type.systemBars()).bottom
            }
            v.updatePadding(bottom = bottom)
            insets
        }
        binding.back.setOnClickListener {
            requireActivity().onBackPressed()
        }

        val request = NoticeRequest(object : ResponseCallback() {
            override fun onSuccess(response: BaseResponse) {
                // Any other response type throws ClassCastException here.
                response as NoticeResponse
                // An empty timeline leaves the empty view and the list as the layout set them, and
                // no adapter is attached.
                if (response.data.timeline.isNotEmpty()) {
                    Logger.log("获取到${response.data.timeline.size}条消息")
                    val recyclerView = binding.recyclerView
                    val adapter = MessageAdapter(requireActivity())
                    binding.empty.isVisible = false
                    adapter.submitList(response.data.timeline)
                    // 每次加载到消息后就保存当前时间
                    val prefs = ConfigHolder.prefs()
                    // The time is saved only when messages arrive, and apply writes it without
                    // blocking this callback.
                    val editor = prefs.edit()
                    editor.putLong(
                        "view_message_list_time",
                        System.currentTimeMillis()
                    )
                    editor.apply()
                    recyclerView.adapter = adapter
                } else {
                    Logger.log("消息列表为空")
                }
            }


            override fun onRequestError(error: RequestError) {
                Logger.toast(R.string.network_error)
            }


            override fun onFailure(response: FailureResponse) {
                Logger.toast(response.message)
            }
        })
        // Same as observe in BaseFragment; a new request is made each time the view is created.
        EventBusRegistry.subscribe(request, this)
    }


    companion object {
        const val DEFAULT_FLAG = 0
    }
}
