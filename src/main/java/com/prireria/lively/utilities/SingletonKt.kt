package com.prireria.lively.utilities
