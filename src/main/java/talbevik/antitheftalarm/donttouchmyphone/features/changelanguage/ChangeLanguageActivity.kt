/*
 * Lists language names from a string array next to a parallel array of codes, and keeps the ticked
 * code in selected, which setupViews seeds and row taps change. applyLanguage is the one place a
 * choice is committed: it flags a change in the companion, saves the code, applies it as the app
 * locale, and starts the next screen only on the first-run path. The KEY_OPEN_FROM_SETTING extra
 * controls the back button, back presses and that branch.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.changelanguage

import android.app.LocaleManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.LocaleList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import antitheftalarm.donttouchmyphone.talbevik.R
import app.ui.binding.ChangeLanguageActivityBinding
import app.ui.binding.ItemLanguageBinding
import com.ixdavio.getDeviceLanguage
import com.ixdavio.setSafeClickListener
import dagger.hilt.android.AndroidEntryPoint
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeActivity
import talbevik.antitheftalarm.donttouchmyphone.features.introduction.IntroductionActivity

/**
 * The languages the app offers, the current one marked. The chosen one is stored and applied to
 * the app, then the screen goes on: back to Settings when opened from there, else (first run, or
 * back from the introduction) to the introduction.
 */
@AndroidEntryPoint
class ChangeLanguageActivity : Hilt_ChangeLanguageActivity(R.layout.activity_change_language) {

    /**
     * The flag lives in the companion, so every instance shares it and it outlives this activity;
     * applyLanguage only ever sets it to true.
     */
    companion object launcher {
        /** Set once the user changed the language, until a caller clears it. */
        var isChangeLanguage = false

        fun setLanguageChanged(changed: Boolean) {
            isChangeLanguage = changed
        }

        fun isLanguageChanged() = isChangeLanguage

        /**
         * The key becomes a boolean extra only when non-null, so createIntent(context) adds
         * nothing, KEY_OPEN_FROM_SETTING reads false, and the first-run path is taken.
         */
        fun createIntent(context: Context, key: String? = null, value: Boolean = false): Intent =
            Intent(context, ChangeLanguageActivity::class.java).apply { key?.let { putExtra(it, value) } }
    }

    /**
     * Binds the first child of the content view, which is the layout given to the superclass; NONE
     * skips locking, so it must be read from one thread only.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ChangeLanguageActivityBinding.bind(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)) }
    private val codes by lazy { resources.getStringArray(R.array.language_codes) }
    private lateinit var selected: String

    override fun setupViews() {
        // An empty stored code means none was saved yet, so the device language is ticked instead;
        // selected is lateinit and must be set before the adapter binds a row.
        selected = appPreferences.systemLanguageCode.ifEmpty { getDeviceLanguage() }
        val fromSetting = intent.getBooleanExtra("KEY_OPEN_FROM_SETTING", false)
        binding.btnBack.isVisible = fromSetting
        binding.btnBack.setSafeClickListener { finish() }
        binding.btnSelect.isVisible = remoteConfigRepository.appConfig.showButtonDoneInLanguage
        binding.btnSelect.setSafeClickListener { applyLanguage() }
        binding.rvLanguage.adapter = LanguageAdapter()
    }

    /**
     * Without the Settings extra this does nothing, so back is ignored and the user leaves only by
     * choosing a language.
     */
    override fun handleBackPressed() {
        if (intent.getBooleanExtra("KEY_OPEN_FROM_SETTING", false)) finish()
    }

    private fun applyLanguage() {
        // Compared before the save below, since afterwards both are equal; for example, stored fr
        // with de selected sets the flag, while picking fr again leaves it as it was.
        if (selected != appPreferences.systemLanguageCode) isChangeLanguage = true
        appPreferences.systemLanguageCode = selected
        // As BaseActivity restores it: the platform's LocaleManager from API 33, AppCompat before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSystemService(LocaleManager::class.java)?.applicationLocales = LocaleList.forLanguageTags(selected)
        } else {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(selected))
        }
        if (!intent.getBooleanExtra("KEY_OPEN_FROM_SETTING", false)) {
            startActivity(
                if (remoteConfigRepository.appConfig.enableIntroductionScreen) IntroductionActivity.createIntent(this)
                else HomeActivity.createIntent(this)
            )
        }
        finish()
    }

    private inner class LanguageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val names = resources.getStringArray(R.array.language_names)

        override fun getItemCount() = codes.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = ItemLanguageBinding.bind(holder.itemView)
            item.languageName.text = names[position]
            item.languageName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, if (codes[position] == selected) R.drawable.ui_shape_tick else 0, 0
            )
            item.root.setSafeClickListener {
                // Reads the position at click time, since the listener outlives the bind that
                // created it.
                selected = codes[holder.bindingAdapterPosition]
                notifyDataSetChanged()
                // With the done button hidden, a tap commits at once; with it shown, the tap only
                // moves the tick.
                if (!binding.btnSelect.isVisible) applyLanguage()
            }
        }
    }
}
