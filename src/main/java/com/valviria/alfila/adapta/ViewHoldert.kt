/*
 * Reuses the four text-view ids of ViewHolderd and adds two more text views and four image views.
 * Because the properties are non-null, the layout passed in must contain all ten ids, or building
 * the holder throws. Lookups happen once per holder, not per bind.
 */
package com.valviria.alfila.adapta

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valviria.alfila.R

class ViewHoldert(itemView: View) : RecyclerView.ViewHolder(itemView){

    val tvidp : TextView = itemView.findViewById(R.id.tvw_dcoda)
    val tvubi : TextView = itemView.findViewById(R.id.tvw_dnoma)
    val tvact : TextView = itemView.findViewById(R.id.tvw_dpeca)
    val tvped : TextView = itemView.findViewById(R.id.tvw_dpedo)
    val tvqan : TextView = itemView.findViewById(R.id.tvw_dcant)
    val tvviv : TextView = itemView.findViewById(R.id.tvw_dacto)
    val imgb0 : ImageView = itemView.findViewById(R.id.imv_dfig2)
    val imgb1 : ImageView = itemView.findViewById(R.id.imv_dedit)
    val imgb2 : ImageView = itemView.findViewById(R.id.imv_ddele)
    val imgb3 : ImageView = itemView.findViewById(R.id.imv_dmoti)
}
