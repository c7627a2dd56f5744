/*
 * Caches three text views and four image views of one RecyclerView row. They are looked up once
 * when the holder is built, so binding does not search the view tree again. Every id must exist in
 * the inflated layout, or construction throws on the non-null properties.
 */
package com.valviria.alfila.adapta

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valviria.alfila.R

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    val tvidp : TextView = itemView.findViewById(R.id.tvw_midpe)
    val tvubi : TextView = itemView.findViewById(R.id.tvw_mubic)

    val tvhor : TextView = itemView.findViewById(R.id.tvw_mfhor)
    val img41 : ImageView = itemView.findViewById(R.id.ivm_im41)
    val img42 : ImageView = itemView.findViewById(R.id.ivm_im42)
    val img43 : ImageView = itemView.findViewById(R.id.ivm_im43)
    val img44 : ImageView = itemView.findViewById(R.id.ivm_im44)
}
