/*
 * Shows a fixed information screen built from a UniverseForbiddenDto passed in the fragment
 * arguments. Callers build the fragment through create, which stores the DTO under a private key.
 * onCreateView reads the DTO back and fills the toolbar, image and text views from it.
 */
package com.britero.protectiondirecte.ui.shared

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.britero.protectiondirecte.databinding.FragmentUniverseForbiddenBinding
import com.britero.protectiondirecte.utils.extension.setHomeNavigation

class UniverseForbiddenFragment : Fragment() {

    private lateinit var binding: FragmentUniverseForbiddenBinding

    companion object {
        private const val UNIVERSE_EXTRA_KEY = "UNIVERSE_EXTRA_KEY"

        /**
         * Use this instead of the constructor, because onCreateView calls requireArguments, which
         * throws when no arguments were set.
         */
        fun create(universeForbiddenInputDto: UniverseForbiddenDto): UniverseForbiddenFragment {
            val bundle = Bundle()
            bundle.putParcelable(UNIVERSE_EXTRA_KEY, universeForbiddenInputDto)
            val fragment = UniverseForbiddenFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUniverseForbiddenBinding.inflate(inflater, container, false)

        // The class-typed getParcelable exists only from API 33, so older versions use the untyped
        // call with a safe cast. Both branches give null when the key is missing or holds another
        // type.
        val universeForbiddenInputDto = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            requireArguments()
                .getParcelable(UNIVERSE_EXTRA_KEY, UniverseForbiddenDto::class.java)
        } else {
            requireArguments().getParcelable<Parcelable>(UNIVERSE_EXTRA_KEY) as? UniverseForbiddenDto
        }

        // With a null DTO the views keep their layout defaults instead of failing.
        universeForbiddenInputDto?.let {
            // Home navigation is set up only when showReturnInToolbar is true, and that field
            // defaults to false.
            if(it.showReturnInToolbar)
                binding.universeForbiddenFragmentToolbar.setHomeNavigation(requireActivity())
            binding.universeForbiddenFragmentToolbar.title = it.toolbarTitle
            binding.universeForbiddenFragmentInformationMessageImage.setImageResource(it.imageResourceId)
            binding.universeForbiddenFragmentInformationMessageTitle.text = it.messageHeader
            binding.universeForbiddenFragmentInformationMessageContent.text = it.message
        }
        return binding.root
    }
}
