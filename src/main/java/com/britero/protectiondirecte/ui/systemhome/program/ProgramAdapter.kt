/*
 * A RecyclerView adapter that lists schedule programs. The owner supplies the whole list through
 * setPrograms, and each row shows the capitalized schedule label, an on or off text and the names
 * of the selected groups. A tap logs an analytics click and then passes that row's program to
 * ProgramAdapterListener. The adapter keeps a reference to the last list it was given.
 */
package com.britero.protectiondirecte.ui.systemhome.program

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.ItemProgramBinding
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.extension.capitalize

class ProgramAdapter (
    private val context: Context,
    private val programAdapterListener: ProgramAdapterListener
) : RecyclerView.Adapter<ProgramAdapter.ProgramHolder>() {

    private var programs: List<ProgramModel> = emptyList()

    fun setPrograms(programs: List<ProgramModel>) {
        this.programs = programs
        // No per-item change is computed, so every visible row is rebound.
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return this.programs.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProgramHolder {
        // attachToRoot is false because RecyclerView adds the item view itself; parent is still
        // passed so its layout params apply.
        val itemBinding = ItemProgramBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProgramHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ProgramHolder, position: Int) {
        holder.bind(programs[position])
    }

    inner class ProgramHolder(
        private val itemBinding: ItemProgramBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(program: ProgramModel) {
            itemBinding.programItemScheduleTime.text = program.scheduleLabel.capitalize()
            // activate is a non-null Boolean, since a when without an else must cover every case,
            // so these two branches are all the possible values.
            itemBinding.programItemScheduleActivation.text =
                when(program.activate) {
                    true -> context.getString(R.string.programs_list_command_on )
                    false -> context.getString(R.string.programs_list_command_off )
                }
            // Only selected groups are named. For example, A (selected), B and C (selected) give
            // "A, C", and if no group is selected the text is empty.
            itemBinding.programItemScheduleGroups.text = program.groups.filter { it.isSelected }.joinToString(COMMA_SEPARATOR) { it.name }

            // The listener captures the program bound at this moment, and each rebind replaces it,
            // so a recycled row reports its current item.
            itemBinding.root.setOnClickListener {
                AnalyticsUtils.logEventClick(AnalyticsEventName.PROGRAMS_SCHEDULE_CLIC_DETAIL)
                programAdapterListener.editProgram(program)
            }

        }

    }

    /**
     * The owner implements this callback to receive the program whose row was tapped.
     */
    interface ProgramAdapterListener {
        fun editProgram(program: ProgramModel)
    }

    companion object {
        private val TAG = ProgramAdapter::class.java.simpleName

        private const val COMMA_SEPARATOR = ", "
    }

}
