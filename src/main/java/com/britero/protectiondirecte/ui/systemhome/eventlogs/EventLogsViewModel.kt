/*
 * Loads a system's event logbook through a two-step transaction and hands the results to the UI as
 * LiveData that first emits Loading and then a Success or an Error. getLogbook starts the
 * transaction, and pollGetLogbook asks for its result every 500 ms until the status leaves
 * PENDING. A DONE result is turned into a LogbookModel with one entry per formatted day. That
 * model is cached in savedLogbook, which getFilterLogbook and getAllLogbook then serve from
 * without a network call. Those two methods therefore emit Error until a getLogbook call has
 * finished with DONE.
 */
package com.britero.protectiondirecte.ui.systemhome.eventlogs

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.britero.protectiondirecte.api.model.LogApiModel
import com.britero.protectiondirecte.api.model.StatusApiModel
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.repository.SystemRepository
import com.britero.protectiondirecte.ui.systemhome.eventlogs.model.EventItemModel
import com.britero.protectiondirecte.ui.systemhome.eventlogs.model.EventMessageArgumentModel
import com.britero.protectiondirecte.ui.systemhome.eventlogs.model.EventMessageModel
import com.britero.protectiondirecte.ui.systemhome.eventlogs.model.LogbookModel
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

class EventLogsViewModel(private val systemRepository: SystemRepository) : ViewModel() {
    companion object {
        private const val TAG = "EventLogsViewModel"
        private const val EVENT_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm"
    }

    /**
     * Set to true by getFilterLogbook and to false by getAllLogbook, so isFilterOn reports which
     * view was last asked for.
     */
    private var filterOn = false
    private var savedLogbook: LogbookModel? = null
    /**
     * Reset to null whenever a new logbook is cached, so a filtered copy is never built from an
     * older logbook.
     */
    private var savedFilteredLogbook: LogbookModel? = null

    fun getLogbook(
        context: Context,
        systemId: Int
    ): LiveData<PostDataResult<LogbookModel>> = liveData(context = Dispatchers.IO) {
        Log.d(TAG, "pollLogbook: systemId=${systemId}")
        emit(PostDataResult.Loading())

        // The returned location string is passed unchanged to every poll of the same transaction.
        val location = systemRepository.getLogbookStartTransaction(systemId)
            .getOrElse {
                Log.e(TAG, "systemRepository.getLogbookStartTransaction: $it ")
                emit(PostDataResult.Error(exception = it))
                return@liveData
            }

        pollGetLogbook(context, location)
    }

    fun isFilterOn() = filterOn

    fun getFilterLogbook(): LiveData<PostDataResult<LogbookModel>> = liveData(context = Dispatchers.IO) {
        filterOn = true
        emit(PostDataResult.Loading())
        // The filtered logbook is built from savedLogbook once per loaded logbook. Later calls reuse
        // the cached copy.
        savedFilteredLogbook?.let { emit(PostDataResult.Success(data = it)); return@liveData }

        savedLogbook?.let {
            val filteredLogbook = LogbookModel(it.getFilterDays())
            savedFilteredLogbook = filteredLogbook
            emit(PostDataResult.Success(data = filteredLogbook))
            return@liveData
        }

        // Reached only when no logbook has been loaded yet.
        emit(PostDataResult.Error(exception = Exception()))
    }

    fun getAllLogbook(): LiveData<PostDataResult<LogbookModel>> = liveData(context = Dispatchers.IO) {
        filterOn = false
        emit(PostDataResult.Loading())
        savedLogbook?.let { emit(PostDataResult.Success(data = it)); return@liveData }
        emit(PostDataResult.Error(exception = Exception()))
    }

    /**
     * Recursive polling. Each PENDING response waits 500 ms and calls again. The loop stops on a
     * failed request or on any status other than PENDING.
     */
    private suspend fun LiveDataScope<PostDataResult<LogbookModel>>.pollGetLogbook(
        context: Context,
        location: String
    ) {
        Log.d(TAG, "pollGetLogbook: $location")
        val response = systemRepository.getLogbookTransaction(location)
            .getOrElse {
                Log.e(TAG, "pollGetLogbook exception: $it ")
                emit(PostDataResult.Error(exception = it))
                return
            }

        when (response.status) {
            StatusApiModel.PENDING -> {
                delay(500)
                pollGetLogbook(context, location)
            }
            StatusApiModel.DONE -> {
                // A DONE response with a null body emits nothing after Loading, and so does a null
                // status.
                response.response?.let {
                    // Null entries in the response list are dropped before mapping.
                    val logbook = mapToEventDayList(context = context, logApiModelList = it.filterNotNull())
                    savedLogbook = logbook
                    savedFilteredLogbook = null
                    emit(PostDataResult.Success(data = logbook))
                }
            }
            StatusApiModel.ERROR,
            StatusApiModel.TIMEOUT,
            StatusApiModel.NOT_FOUND -> emit(PostDataResult.Error(exception = Exception()))
            null -> {}
        }
    }

    private fun mapToEventDayList(context: Context, logApiModelList: List<LogApiModel>): LogbookModel {
        val logbook = LogbookModel()
        for (logApiModel in logApiModelList) {
            // Entries with an unparsable date or without a title are skipped
            val date = try {
                // Parsed with Locale.US so the pattern's digits and fields do not depend on the
                // device locale. parse(String) reads from the start of the text and ignores any
                // trailing characters, such as seconds.
                SimpleDateFormat(EVENT_DATE_PATTERN, Locale.US).parse(logApiModel.date)
            } catch (e: ParseException) {
                null
            } ?: continue
            // The full date, in the device's default locale, is the day key passed to addEvent.
            // Entries on the same calendar day share a key, while the short time string is shown
            // per item.
            val currentDateString = DateFormat.getDateInstance(DateFormat.FULL).format(date)
            val currentTimeString = DateFormat.getTimeInstance(DateFormat.SHORT).format(date)
            val titleKey = logApiModel.title ?: continue
            logbook.addEvent(
                currentDateString,
                createEventItemModel(
                    context = context,
                    titleKey = titleKey,
                    formattedTime = currentTimeString,
                    log = logApiModel
                )
            )
        }
        return logbook
    }

    private fun createEventItemModel(
        context: Context,
        titleKey: String,
        formattedTime: String,
        log: LogApiModel
    ): EventItemModel {
        // Missing messages, argument types and values become empty strings, and missing lists
        // become empty lists, so EventItemModel never receives nulls here.
        val details = log.details?.map {
            EventMessageModel(
                name = it.message ?: "",
                arguments = it.args?.map { arg -> EventMessageArgumentModel(typeString = arg.type ?: "", name = arg.value ?: "") } ?: emptyList())
        } ?: emptyList()

        return EventItemModel(
            context = context,
            titleKey = titleKey,
            date = formattedTime,
            details = details,
            filterable = log.filterable
        )
    }
}
