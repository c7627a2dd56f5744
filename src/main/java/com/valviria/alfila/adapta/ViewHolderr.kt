/*
 * Caches the two text views of one frm_reporta_vw row. Repoasad fills tvnor and tvqar on each
 * bind.
 */
package com.valviria.alfila.adapta

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valviria.alfila.R

class ViewHolderr (itemView: View) : RecyclerView.ViewHolder(itemView){

    val tvnor : TextView = itemView.findViewById(R.id.tvr_anama)
    val tvqar : TextView = itemView.findViewById(R.id.tvr_aqant)

}
