/*
 * Builds the guide's program grid, where the outer list holds one inner list of ProgramModel items
 * per row. The base adapter asks programsCreator for each row's adapter.
 */
package com.cytarel.faith.ui.multiple_live_channel

import com.fenlebex.androidtvprogramguide.genericepg_lib.adapter.GenericEpgAdapter
import com.fenlebex.androidtvprogramguide.genericepg_lib.adapter.GenericProgramsAdapter
import com.fenlebex.androidtvprogramguide.genericepg_lib.model.BaseProgramModel
import com.fenlebex.androidtvprogramguide.genericepg_lib.observable.Subject
import com.cytarel.faith.ui.multiple_live_channel.model.ProgramModel

internal class MultipleLiveEpgAdapter(
    val fragment: MultipleLiveFragment,
    list: ArrayList<ArrayList<ProgramModel>>
) : GenericEpgAdapter<ProgramModel>(list, fragment) {

    /**
     * Every row gets its own ProgramsCreator that shares the fragment and receives
     * that row's subject.
     */
    override fun <T : BaseProgramModel> programsCreator(
        programList: ArrayList<T>,
        subject: Subject
    ): GenericProgramsAdapter<*> =
        ProgramsCreator(programList, fragment, subject) as GenericProgramsAdapter<*>
}
