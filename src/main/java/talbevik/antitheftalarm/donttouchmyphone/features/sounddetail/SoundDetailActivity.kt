package talbevik.antitheftalarm.donttouchmyphone.features.sounddetail

import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.KeyEvent
import android.view.ViewTreeObserver
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import antitheftalarm.donttouchmyphone.talbevik.R
import app.ui.binding.SoundDetailBinding
import ads.place.AdPlace
import dagger.hilt.android.AndroidEntryPoint
import extensions.showToast
import talbevik.antitheftalarm.donttouchmyphone.dialog.RingtoneSetupSuccessDialog
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeActivity
import action.ActionResource
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import sound.SoundModel

@AndroidEntryPoint
class SoundDetailActivity : BaseActivity() {
    private val soundDetailAdapter: SoundDetailAdapter by lazy { SoundDetailAdapter() }
    private val bindingFactory = ::LayoutInflaterBindingFactory
    private val viewModelFactoryGetter = { DefaultViewModelFactoryGetter(this).invoke() }
    private val viewModelStoreGetter = { ViewModelStoreGetter(this).invoke() }
    private val creationExtrasGetter =
        { CreationExtrasGetter({ this.defaultViewModelCreationExtras }, this).invoke() }

    private val viewModel: SoundDetailViewModel by ViewModelLazy(
        SoundDetailViewModel::class,
        viewModelStoreGetter,
        viewModelFactoryGetter,
        creationExtrasGetter
    )

    private lateinit var layoutManager: LinearLayoutManager
    /**
     * The binding is inflated on its first access, not at construction.
     */
    private val bindingGetter = lazy(bindingFactory(this))
    private var isChangedVolume = false
    private var lastScrollIndex = 0

    private val binding: SoundDetailBinding
        get() {
            return bindingGetter.value
        }

    /**
     * Volume keys only set the flag; super still handles the key, so the volume still changes.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            isChangedVolume = true
        }
        return super.onKeyDown(keyCode, event)
    }

    private suspend fun collectSounds(
        lifecycleOwner: AppCompatActivity,
        state: Lifecycle.State,
        sounds: StateFlow<SoundModel>,
    ) {
        // repeatOnLifecycle restarts collection each time the state is reached again, and a
        // StateFlow re-delivers its current value, so this block reruns on every return to the
        // screen.
        lifecycleOwner.repeatOnLifecycle(state) {
            sounds.collect { selectedSound ->
                isSoundSelected().takeIf { it }?.apply {
                    // Runs only when isSoundSelected() is true, because apply returns that true
                    // value; a false result falls through to the run block, which resubmits the
                    // list.
                    refreshVisibleItems()
                    scrollToSound(selectedSound)
                    updateApplyButton()
                } ?: run {
                    if (!isListHidden()) {
                        soundDetailAdapter.submitList(viewModel.sounds.toMutableList())
                        binding.listSound.viewTreeObserver?.let { viewTreeObserver ->
                            if (viewTreeObserver.isAlive) {
                                val scrollToSelectedListener = ScrollToSelectedListener(selectedSound)
                                viewTreeObserver.addOnGlobalLayoutListener(scrollToSelectedListener)
                            } else {
                                Log.e("ViewTreeObserverError", "ViewTreeObserver is not alive")
                            }
                        } ?: Log.e("ViewTreeObserverError", "ViewTreeObserver is null")
                        // indexOf gives -1 when the selected sound is not in the submitted list,
                        // so lastScrollIndex can be -1 here.
                        lastScrollIndex = soundDetailAdapter.currentList.indexOf(selectedSound)
                    }
                }
                binding.ivSound.setImageResource(selectedSound.image)
            }
        }
    }

    private suspend fun collectActions(
        lifecycleOwner: AppCompatActivity,
        state: Lifecycle.State,
        actions: SharedFlow<ActionResource>,
    ) {
        lifecycleOwner.repeatOnLifecycle(state) {
            // Only ActionResource.Action values are acted on; other resources are ignored.
            actions.collect { action ->
                if (action is ActionResource.Action) {
                    when (action.place) {
                        AdPlace.ACTION_BACK_SOUND_DETAIL -> {
                            // Leaves at once, after a reset, only when neither the volume nor the
                            // sound selection was touched; any change goes through Exit instead.
                            if (!isChangedVolume && !isSoundSelected()) {
                                handleEvent(SoundDetailEffect.Reset)
                                finish()
                            } else {
                                handleEvent(SoundDetailEffect.Exit)
                            }
                        }

                        AdPlace.ACTION_APPLY_SOUND -> {
                            // Reads the selection at the moment of the action, not when the action
                            // was emitted.
                            handleEvent(SoundDetailEffect.ApplySound(viewModel.selectedSound.value.id))
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    private suspend fun collectDuration(duration: StateFlow<SoundDuration>) {
        duration.collect {
            updateTimeSelection(it)
        }
    }

    /**
     * Emits before finish() so HomeActivity receives the effect.
     */
    private suspend fun finishOnFlowCollect(effects: SoundDetailEffect) {
        HomeActivity.events.emit(effects)
        finish()
    }

    private fun initSoundDetailList() {
        binding.listSound.apply {
            setAdapter(soundDetailAdapter)
            layoutManager =
                LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = soundDetailAdapter
            // Restores the last stored index when the list is rebuilt.
            scrollToPosition(this@SoundDetailActivity.lastScrollIndex)
        }
    }

    private fun updateTimeSelection(duration: SoundDuration) = with(binding) {
        when (duration) {
            SoundDuration.One_MINUTE -> ccToggleGroup.check(textMinute.id)
            SoundDuration.Two_MINUTES -> ccToggleGroup.check(textTwoMinutes.id)
            SoundDuration.Five_MINUTES -> ccToggleGroup.check(textFiveMinutes.id)
            SoundDuration.Ten_MINUTES -> ccToggleGroup.check(textTenMinutes.id)
            SoundDuration.Twenty_MINUTES -> ccToggleGroup.check(textTwentyMinutes.id)
            SoundDuration.Thirty_MINUTES -> ccToggleGroup.check(textThirtyMinutes.id)
            SoundDuration.Forty_FIVE_MINUTES -> ccToggleGroup.check(textFortyFiveMinutes.id)
            SoundDuration.ONE_HOUR -> ccToggleGroup.check(textOneHour.id)
            SoundDuration.PERMANENT -> ccToggleGroup.check(textPermanent.id)
        }
    }

    private fun refreshVisibleItems() {
        // Both finders return -1 when nothing is laid out, which gives the range -1..-1; with
        // items 3 to 6 on screen, four items are redrawn.
        val visibleRange = (layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition())
        if (visibleRange.last != -1) {  // Ensure the range is valid
            for (position in visibleRange) {
                soundDetailAdapter.notifyItemChanged(position)  // Refresh items visible on the screen
            }
        }
    }

    private fun scrollToSound(sound: SoundModel) {
        binding.listSound.viewTreeObserver.takeIf { it.isAlive }?.apply {
            object : OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val currentList = soundDetailAdapter.currentList
                    val index = currentList.indexOf(sound)

                    // The listener is removed only once the sound is found, so it keeps firing on
                    // every layout until the sound appears in the list.
                    if (index != -1) {
                        binding.listSound.scrollToPosition(index)

                        binding.listSound.findViewHolderForAdapterPosition(index)?.let { viewHolder ->
                            val centerY = binding.listSound.paddingTop + (binding.listSound.height - viewHolder.itemView.height) / 2
                            // Centers the item vertically: with padding 0, a 400px list and a
                            // 100px item, the offset is 0 + (400 - 100) / 2 = 150.
                            layoutManager.scrollToPositionWithOffset(index, centerY)
                        }

                        // Remove this listener after it has done its job
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            @Suppress("DEPRECATION")
                            binding.listSound.viewTreeObserver.removeGlobalOnLayoutListener(this)
                        } else {
                            binding.listSound.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }
                }
            }.run {
                addOnGlobalLayoutListener(this)
            }
        }
    }

    private fun updateApplyButton() = with(binding.btnApply) {
        // Apply is enabled only for free sounds or when isSubscription() holds; isSelected mirrors
        // the same condition.
        isEnabled = viewModel.selectedSound.value.isFree || isSubscription()
        isSelected = viewModel.selectedSound.value.isFree || isSubscription()
        // Uses the isEnabled value set just above, so background and enabled state always agree.
        setBackgroundResource(
            if (isEnabled) ApplyDrawableGetter.invoke()
            else ApplyDisabledDrawableGetter.invoke()
        )
    }

    inner class ScrollToSelectedListener(private val selectedSound: SoundModel) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            binding.listSound.apply {
                val selectedPosition = soundDetailAdapter.currentList.indexOf(selectedSound)
                val selectedItemView =
                    this@SoundDetailActivity.layoutManager.findViewByPosition(selectedPosition)

                if (selectedItemView != null) {
                    // With a measured height of 600 and a 200px item, the offset is (600 - 200) /
                    // 2 = 200.
                    val centerOffset = (measuredHeight - selectedItemView.height) / 2
                    this@SoundDetailActivity.layoutManager.scrollToPositionWithOffset(selectedPosition, centerOffset)
                    lastScrollIndex = selectedPosition
                } else {
                    // The item view exists only once laid out; until then this falls back to the
                    // last known index.
                    scrollToPosition(lastScrollIndex)
                }
            }

            // Removed after its first callback, so each submitList call scrolls at most once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                @Suppress("DEPRECATION")
                binding.listSound.viewTreeObserver.removeGlobalOnLayoutListener(this)
            } else {
                binding.listSound.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }

    class LayoutInflaterBindingFactory(private val activity: AppCompatActivity) :
        () -> SoundDetailBinding {
        override fun invoke(): SoundDetailBinding {
            return SoundDetailBinding.inflate(activity.layoutInflater)
        }
    }

    class DefaultViewModelFactoryGetter(private val activity: ComponentActivity) :
        () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return activity.defaultViewModelProviderFactory
        }
    }

    class ViewModelStoreGetter(private val activity: ComponentActivity) :
        () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return activity.viewModelStore
        }
    }

    class CreationExtrasGetter(
        private val creationExtras: (() -> CreationExtras)? = null,
        private val activity: ComponentActivity
    ) :
        () -> CreationExtras {
        override fun invoke(): CreationExtras {
            // The supplied lambda takes precedence; the activity's default extras are used only
            // when no lambda was given.
            return creationExtras?.invoke() ?: activity.defaultViewModelCreationExtras
        }
    }

    object NeutralDarkTertiaryColorGetter : () -> Int {
        override fun invoke(): Int {
            return R.color.neutral_dark_tertiary
        }
    }

    object NeutralDarkPrimaryColorGetter : () -> Int {
        override fun invoke(): Int {
            return R.color.neutral_dark_primary
        }
    }

    object ApplyDrawableGetter : () -> Int {
        override fun invoke(): Int {
            return R.drawable.bg_sound_detail_apply_v2
        }
    }

    object ApplyDisabledDrawableGetter : () -> Int {
        override fun invoke(): Int {
            return R.drawable.bg_sound_detail_apply_disable_v2
        }
    }

    class UndoRingtoneAction(
        private val previousUri: Uri?,
        private val activity: SoundDetailActivity,
        private val newUri: Uri,
        private val dialog: RingtoneSetupSuccessDialog,
    ) : () -> Unit {
        override fun invoke() {
            undoRingtone()
        }

        private fun undoRingtone() {
            // The previous ringtone is restored only when it is known; with a null previousUri,
            // the default is left as it is.
            previousUri?.let {
                RingtoneManager.setActualDefaultRingtoneUri(
                    dialog.context,
                    RingtoneManager.TYPE_RINGTONE,
                    it
                )
            }

            // The new URI is deleted whether or not a previous ringtone was restored.
            activity.deleteUri(newUri)
            showToast(
                dialog.requireContext(),
                dialog.getString(R.string.sound_detail_ringtone_undo_success)
            )
        }
    }
}
