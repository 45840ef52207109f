package com.tv.remote.smarttv.control.smartcast.vizio.activities

import com.tv.remote.smarttv.control.smartcast.vizio.activities.adapter.PhotosViewPager
import com.tv.remote.smarttv.control.smartcast.vizio.activities.fragments.AudiosFolderFragment
import com.tv.remote.smarttv.control.smartcast.vizio.activities.fragments.AudiosFragment
import com.tv.remote.smarttv.control.smartcast.vizio.base.BaseActivity
import com.tv.remote.smarttv.control.smartcast.vizio.databinding.ActivityAudiosBinding

class AudiosActivity : BaseActivity<ActivityAudiosBinding>() {
    override fun getViewBinding() = ActivityAudiosBinding.inflate(layoutInflater)

    override fun initViews() {
        val pagerAdapter = PhotosViewPager(supportFragmentManager)
        pagerAdapter.addFragment(AudiosFragment(), "All Music")
        pagerAdapter.addFragment(AudiosFolderFragment(), "Folders")
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    override fun actions() {
        binding.ivBack.setOnClickListener { finish() }
    }
}
