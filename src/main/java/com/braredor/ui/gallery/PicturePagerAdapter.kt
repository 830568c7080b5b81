package com.braredor.ui.gallery

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.model.Picture

/** The gallery's pages: one PictureFragment a picture, in the list's order. */
class PicturePagerAdapter(fm: FragmentManager, private val pictures: List<Picture>) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = PictureFragment.newInstance(pictures[position], position)

    override fun getCount(): Int = pictures.size
}
