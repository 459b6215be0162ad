package editor

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataMain
import logo.editor.callbacks.EditorDispatchTask

/** Gets the catalog's sections (kind 2) and fills the background list from its background section. */
class BackgroundsObserver(val screen: LogoCreationScreen, val kind: Int) : (ArrayList<DataMain>) -> Unit {
    override fun invoke(sections: ArrayList<DataMain>) {
        EditorDispatchTask(0, sections, screen).run()
    }
}
