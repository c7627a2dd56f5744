/*
 * Binds a list of Repoarad items to frm_reporta_vw rows. The list is displayed as given and never
 * changed by the adapter.
 */
package com.valviria.alfila.adapta

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valviria.alfila.R

class Repoasad(private val list: ArrayList<Repoarad>) : RecyclerView.Adapter<ViewHolderr>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderr {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.frm_reporta_vw, parent, false)
        return ViewHolderr(itemView)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolderr, position: Int) {
        val currentItem = list[position]
        // Every occurrence of FECHAX in noma becomes feca. If the placeholder is absent, noma
        // shows unchanged.
        holder.tvnor.text = currentItem.noma.replace("FECHAX",currentItem.feca)
        holder.tvqar.text = currentItem.qana
    }
}
