package flowutil

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

fun <T> Flow<T>.stateFlowFor(viewModel: ViewModel, initialValue: T): StateFlow<T> = flowOn(Dispatchers.Default).stateIn(viewModel.viewModelScope, SharingStarted.WhileSubscribed(5000), initialValue)
