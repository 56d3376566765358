/*
 * Lists scenario templates as rows with a single label and reports a tapped template to
 * TemplateAdapterListener. setTemplates replaces the list and redraws every row, with no diffing.
 */
package com.britero.protectiondirecte.ui.systemhome.scenario

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.britero.protectiondirecte.databinding.ItemScenarioTemplateBinding

class TemplateAdapter(
    private val listener: TemplateAdapterListener
) :
    RecyclerView.Adapter<TemplateAdapter.TemplateHolder>() {

    private var templates: List<ScenarioTemplateModel> = listOf()

    /**
     * The list is kept by reference, so later changes to it show up only after the adapter is
     * notified again.
     */
    fun setTemplates(templates: List<ScenarioTemplateModel>) {
        this.templates = templates
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateHolder {
        return TemplateHolder(
            ItemScenarioTemplateBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: TemplateHolder, position: Int) {
        holder.bind(templates[position])
    }

    override fun getItemCount(): Int {
        return templates.size
    }

    inner class TemplateHolder(private val itemBinding: ItemScenarioTemplateBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * The click handler is set again on each bind, so a recycled row always reports the
         * template it currently shows.
         */
        fun bind(scenarioTemplateModel: ScenarioTemplateModel) {
            itemBinding.scenarioTemplateItemLabel.setOnClickListener {
                listener.onSelectTemplate(scenarioTemplateModel)
            }
            itemBinding.scenarioTemplateItemLabel.text = scenarioTemplateModel.name
        }
    }

    interface TemplateAdapterListener {
        fun onSelectTemplate(scenarioTemplate: ScenarioTemplateModel)
    }
}
