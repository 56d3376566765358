/*
 * Exposes a system's automatisms to the UI as LiveData, turning repository entities into display
 * models, and sends commands to them. Reads map each repository flow through toAutomatismModel;
 * sendCommand reports Loading, then Success or Error; refreshAutomatisms starts background work
 * and returns nothing to the caller.
 */
package com.britero.protectiondirecte.ui.systemhome.automatism

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.britero.protectiondirecte.api.dto.AutomatismCommandInputDto
import com.britero.protectiondirecte.api.model.AutomatismCommandApiModel
import com.britero.protectiondirecte.db.entity.AutomatismEntity
import com.britero.protectiondirecte.domain.automatism.AutomatismCommand
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.repository.AutomatismRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AutomatismViewModel(
    private val automatismRepository: AutomatismRepository
) : ViewModel() {

    fun getAutomatismsBySystemId(systemId: Int): LiveData<List<AutomatismModel>> {
        // asLiveData collects the flow only while the LiveData has active observers, re-mapping
        // the whole list on each emission.
        return automatismRepository.getAutomatisms(systemId)
            .map { list -> list.map { it.toAutomatismModel() } }
            .asLiveData()
    }

    fun getAutomatismById(automatismId: String): LiveData<AutomatismModel?> {
        return automatismRepository.getAutomatismById(automatismId)
            .map { it?.toAutomatismModel() }
            .asLiveData()
    }

    /**
     * Enums are converted by constant name with valueOf, so every stored command and state type
     * name must exist in the target enum or an IllegalArgumentException is thrown; a null
     * stateType stays null.
     */
    private fun AutomatismEntity.toAutomatismModel(): AutomatismModel =
        AutomatismModel(
            id = id,
            availableCommands = availableCommands.map { AutomatismCommand.valueOf(it.name) },
            label = label,
            icon = icon,
            category = category,
            state = AutomatismStateModel(
                stateType = stateType?.let { type -> AutomatismStateTypeModel.valueOf(type.name) },
                position = statePosition
            ),
            isCustomIconAllowed = isCustomIconAllowed,
            mode = mode
        )


    fun sendCommand(
        systemId: Int,
        automatismId: String,
        automatismCommand: AutomatismCommand,
        position: Int
    ): LiveData<PostDataResult<Unit>> = liveData(Dispatchers.IO) {
        // Loading is emitted first so observers can show progress before the request completes.
        emit(PostDataResult.Loading())
        // The domain command is mapped to the API enum by name, with the same matching rule as
        // above.
        val dto = AutomatismCommandInputDto(
            type = AutomatismCommandApiModel.valueOf(automatismCommand.name),
            position = position
        )
        // onFailure handles both a failed repository Result and an exception thrown while emitting
        // Success, since mapCatching captures it.
        automatismRepository.sendAutomatismCommand(
            systemId = systemId,
            automatismId = automatismId,
            automatismCommandInputDto = dto
        ).mapCatching {
            emit(PostDataResult.Success(it))
        }.onFailure { e ->
            emit(PostDataResult.Error(e))
        }
    }


    fun refreshAutomatisms(systemId: Int) {
        // viewModelScope cancels the refresh if the ViewModel is cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            automatismRepository.refreshAutomatisms(systemId)
        }
    }

}
