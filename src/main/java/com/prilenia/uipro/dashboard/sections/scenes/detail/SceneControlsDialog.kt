/*
 * A popup fragment with actions for one dashboard scene, placed next to the actions button that
 * was tapped. newInstance stores a ClickedScene in the arguments. onViewCreated subscribes to the
 * view model, then sets the window position from the stored coordinates and hands the scene to the
 * view model. The view model's events drive everything else: refreshTrigger2 closes the popup,
 * sceneLiveData opens an editor screen chosen by firmware generation, enableEvent asks the user to
 * confirm a delete, and permissionDeniedEvent asks the host to show its restrictions.
 */
package com.prilenia.uipro.dashboard.sections.scenes.detail

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.homeautomation.signature.R
import com.prilenia.base.views.ChooseDialog
import com.prilenia.dialog.InjectableFragment
import com.prilenia.view.extensions.AndroidUtils
import com.prilenia.databinding.DashboardScenesBinding
import com.prilenia.restrictions.RestrictionsDisplayable
import com.prilenia.scenes.activities.SceneStepActivity
import com.prilenia.ui.callbacks.ChoiceDialogListener
import com.prilenia.ui8.bundle.ControllerChecks
import com.prilenia.uipro.dashboard.sections.scenes.DashboardSceneViewData
import com.prilenia.uipro.scenes.details.SceneDetailsActivity
import javax.inject.Inject

class SceneControlsDialog : InjectableFragment() {

    @Inject
    lateinit var viewModelFactory: SceneDetailViewModelFactory

    /**
     * The factory is first read when viewModel is first accessed, so injection must be complete
     * before then.
     */
    private val viewModel: SceneDetailViewModel by viewModels { viewModelFactory }

    private lateinit var binding: DashboardScenesBinding

    companion object {
        fun newInstance(clickedScene: DashboardSceneViewData.ClickedScene): SceneControlsDialog {
            val dialog = SceneControlsDialog()
            val args = Bundle()
            // This key must match the one read in onViewCreated.
            args.putParcelable("IN_SCENE_KEY", clickedScene)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.dashboard_scene_controls_dialog_fragment, container, false)
        // Using the view's lifecycle stops binding updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setSceneItem(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()

        val clickedScene = arguments?.getParcelable<DashboardSceneViewData.ClickedScene>("IN_SCENE_KEY")
        if (clickedScene != null)  {
            setWindowPosition(clickedScene.positionX, clickedScene.positionY)
            viewModel.setScene(clickedScene.scene)
        } else {
            // A missing argument fails at once instead of showing a popup with no scene.
            throw RuntimeException("Scene cannot be null")
        }
    }

    override fun getDialogWidth(): Int {
        // The dialog takes 60% of the screen width, so a 1080 px wide screen gives 648.
        return (AndroidUtils.getScreenWidth(context) * 0.6).toInt()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun getDrawerGravity(positionX: Int): Int {
        // A tap in the left half, including the exact middle, anchors the popup to the start edge.
        // On a 1080 px screen, x=540 gives START and x=541 gives END.
        val gravity: Int = if (positionX <= AndroidUtils.getScreenWidth(context) / 2) {
            Gravity.START
        } else {
            Gravity.END
        }
        return gravity
    }

    private fun setWindowPosition(positionX: Int, positionY: Int) {
        this.dialog?.window?.let {
            // Removing the dim flag leaves the dashboard behind the popup at full brightness.
            it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            val gravity = getDrawerGravity(positionX) or Gravity.TOP // 0x30

            it.setGravity(gravity)
            it.attributes.gravity = gravity
            // With START or END gravity, x is measured in from that edge, so the tap's X only
            // picks the edge and the inset is always 64.
            it.attributes.x = 64
            // With TOP gravity, y is measured from the top, so the popup's top lines up with the
            // tapped view's Y.
            it.attributes.y = positionY
        }
    }

    private fun observeViewModel() {
        viewModel.refreshTrigger2.observe(viewLifecycleOwner, Observer {
            // dismissAllowingStateLoss still closes the popup if the fragment's state has already
            // been saved.
            dismissAllowingStateLoss()
        })

        viewModel.sceneLiveData.observe(viewLifecycleOwner, Observer { scene ->
            val intent = if (ControllerChecks.isNewFirmware()) {
                SceneDetailsActivity.newIntent(requireContext(), scene)
            } else {
                Intent(activity, SceneStepActivity::class.java)
                    .also {
                        it.putExtra("SceneIsNew", false)
                        it.putExtra("SceneParam", scene)
                        it.putExtra("SceneStep", 3)
                    }
            }

            startActivity(intent)
        })

        viewModel.enableEvent.observe(viewLifecycleOwner, Observer {
            // The dialog is shown before its values are set. Choosing yes deletes the scene, and
            // choosing no leaves everything as it was.
            val dialog = ChooseDialog(context)
            dialog.show()

            dialog.setupValues(object : ChoiceDialogListener {
                override fun chooseYes(requestCode: Int) {
                    viewModel.deleteScene()
                }

                override fun chooseNo(requestCode: Int) {
                }
            }, 0, getString(R.string.ui7_ConfirmationRequired), getString(R.string.ui7_scene_confirm_delete))
        })

        viewModel.permissionDeniedEvent.observe(viewLifecycleOwner, Observer {
            // Restrictions are shown only when the fragment's context implements
            // RestrictionsDisplayable; otherwise the event does nothing.
            if (context is RestrictionsDisplayable) {
                (context as RestrictionsDisplayable).displayApplicationRestrictions()
            }
        })
    }
}
