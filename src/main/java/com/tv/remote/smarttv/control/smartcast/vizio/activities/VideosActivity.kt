package com.tv.remote.smarttv.control.smartcast.vizio.activities

import com.tv.remote.smarttv.control.smartcast.vizio.activities.adapter.PhotosViewPager
import com.tv.remote.smarttv.control.smartcast.vizio.activities.fragments.VideosFolderFragment
import com.tv.remote.smarttv.control.smartcast.vizio.activities.fragments.VideosFragment
import com.tv.remote.smarttv.control.smartcast.vizio.base.BaseActivity
import com.tv.remote.smarttv.control.smartcast.vizio.databinding.ActivityVideosBinding

class VideosActivity : BaseActivity<ActivityVideosBinding>() {
    override fun getViewBinding() = ActivityVideosBinding.inflate(layoutInflater)

    override fun initViews() {
        val pagerAdapter = PhotosViewPager(supportFragmentManager)
        pagerAdapter.addFragment(VideosFragment(), "All Videos")
        pagerAdapter.addFragment(VideosFolderFragment(), "Folders")
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    override fun actions() {
        binding.ivBack.setOnClickListener { finish() }
    }
}
