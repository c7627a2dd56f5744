/*
 * Caches the four text views and the icon of one frm_pdetabus_vw row. Pdetacad fills the texts on
 * each bind and attaches the add-to-order click to imgb1. A missing id throws at construction.
 */
package com.valviria.alfila.adapta

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valviria.alfila.R

class ViewHolderd (itemView: View) : RecyclerView.ViewHolder(itemView){
    val tvidp : TextView = itemView.findViewById(R.id.tvw_dcoda)
    val tvubi : TextView = itemView.findViewById(R.id.tvw_dnoma)
    val tvact : TextView = itemView.findViewById(R.id.tvw_dpeca)
    val tvped : TextView = itemView.findViewById(R.id.tvw_dpedo)
    val imgb1 : ImageView = itemView.findViewById(R.id.imv_dfig1)
}
