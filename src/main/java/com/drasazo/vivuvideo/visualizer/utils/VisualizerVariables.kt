package com.drasazo.vivuvideo.visualizer.utils

/**
 * Frames drawn per second: 60 in the preview, VivuVariable.videoFPS while a video is exported.
 * Painters that move on their own (rotation, shake, particles, easing) advance by 1 / fps second
 * on each frame, so an export runs at the same speed as the preview.
 */
var fps: Float = 60f
