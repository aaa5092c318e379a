/*
 * Runs one add-device wizard step that shows an OAuth login page in a WebView and reacts to the
 * pages it loads. createPresenter builds an OAuthPresenter only when a WizardViewProvider is found
 * among the parents or context. showStep then builds the step's view model through
 * WizardStepFactory, sets up the WebView and binds the view model to the layout from onCreateView.
 * The page hooks hide the progress bar on the login dialog and set isLoading on the callback.
 * disposeViewModel clears the binding and view model from both onDestroyView and onDestroy.
 */
package com.prilenia.ui8.adddevice.h.f.template20

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.homeautomation.signature.R
import com.prilenia.util.FragmentUtils
import com.prilenia.databinding.DeviceListBinding
import com.prilenia.ui8.adddevice.wizard.WizardViewProvider
import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem
import com.prilenia.ui8.adddevice.wizard.parent.WizardStepFactory
import com.prilenia.ui8.adddevice.stepbase.WizardStepFragment

class Template20Fragment : WizardStepFragment<OAuthContract>(),
        OAuthView {

    private lateinit var binding: DeviceListBinding
    /**
     * Null until showStep runs and again after disposeViewModel, so calls through it do nothing in
     * those periods.
     */
    private var viewModel: OAuthStepItemViewModel? = null

    override fun updateCountdown(secondsRemaining: Int, secondsTotal: Int) {
        TODO("Not yet implemented")
    }

    override fun showAuthorizationUrl(urlAuthorization: String) {
        val url = urlAuthorization
        // This only sets the view model's title; if showStep has not run yet, the URL is dropped.
        viewModel?.title?.set(url)
    }

    override fun showStep(baseStepItem: BaseStepItem) {
        // This relies on onCreateView having set binding first, or the lateinit access throws.
        activity?.let { activity ->
            this.viewModel = WizardStepFactory.create(activity, baseStepItem, presenter!!) as OAuthStepItemViewModel
            with(binding.webView) {
                // History and cache are cleared each time a step is shown, so an earlier session's
                // pages are not reused.
                clearHistory()
                settings.javaScriptEnabled = true
                clearCache(true)
                webViewClient = object : WebViewClient() {

                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                        // The OAuth login page is being loaded
                        if (request.url.toString().contains("/oauth/dialog")) {
                            showProgressBar(false)
                        }

                        // The authorization callback carries the code, so the step is now loading
                        if (request.url.toString().startsWith("https://oauth-callback.example/api/authorizationCallback?code")) {
                            viewModel?.isLoading?.set(true)
                        }

                        // The checks above only observe the URL; the default WebViewClient returns
                        // false, so the WebView still loads every URL itself.
                        return super.shouldOverrideUrlLoading(view, request)
                    }
                }
            }
            // Binding comes after the client is set, so the bound view model drives a WebView that
            // is already set up.
            binding.setViewModel(viewModel)
        }
    }

    override fun createPresenter(): OAuthContract? {
        return FragmentUtils.findParentOrContext(this, WizardViewProvider::class.java, false)
                ?.let { OAuthPresenter(this, it, stepItem) }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.item_add_device_step_template20,
                container,
                false)
        return binding.root
    }

    override fun onDestroy() {
        disposeViewModel()
        super.onDestroy()
    }

    override fun onDestroyView() {
        disposeViewModel()
        super.onDestroyView()
    }

    private fun disposeViewModel() {
        showProgressBar(false)
        binding.unbind()
        viewModel = null
    }

    companion object {

        /**
         * The step item goes into the fragment's arguments through createArguments, so Android
         * keeps it when it recreates the fragment.
         */
        fun newInstance(stepItem: BaseStepItem): Template20Fragment {
            val fragment = Template20Fragment()
            val args = createArguments(stepItem)
            fragment.arguments = args
            return fragment
        }
    }
}
