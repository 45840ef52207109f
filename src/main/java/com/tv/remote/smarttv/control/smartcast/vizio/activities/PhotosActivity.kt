package com.tv.remote.smarttv.control.smartcast.vizio.activities

import com.tv.remote.smarttv.control.smartcast.vizio.activities.adapter.PhotosViewPager
import com.tv.remote.smarttv.control.smartcast.vizio.activities.fragments.PhotosFolderFragment
import com.tv.remote.smarttv.control.smartcast.vizio.activities.fragments.PhotosFragment
import com.tv.remote.smarttv.control.smartcast.vizio.base.BaseActivity
import com.tv.remote.smarttv.control.smartcast.vizio.databinding.ActivityPhotosBinding

class PhotosActivity : BaseActivity<ActivityPhotosBinding>() {
    override fun getViewBinding() = ActivityPhotosBinding.inflate(layoutInflater)

    override fun initViews() {
        val pagerAdapter = PhotosViewPager(supportFragmentManager)
        pagerAdapter.addFragment(PhotosFragment(), "All Photos")
        pagerAdapter.addFragment(PhotosFolderFragment(), "Folders")
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    override fun actions() {
        binding.ivBack.setOnClickListener { finish() }
    }
}
